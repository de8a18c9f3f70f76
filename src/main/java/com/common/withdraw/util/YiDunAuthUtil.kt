/*
 * Holds the activity handed to init and asks PhoneCheck for the SIM number's token through it. A
 * token request made before init, or after no activity was set, gets two empty strings back at
 * once. One shared instance serves every caller.
 */
package com.common.withdraw.util

import android.app.Activity
import signin.PhoneCheck

/** The one-key phone check: fetches the carrier's token for the SIM's number. */
class YiDunAuthUtil private constructor() {
    companion object {
        @JvmField
        val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }

    private var activity: Activity? = null

    fun init(activity: Activity, onReady: () -> Unit) {
        this.activity = activity
        // onReady runs right away on the caller's thread, because nothing is prepared between
        // storing the activity and calling it.
        onReady()
    }

    /** Hands back (token, accessCode), both empty when the check can't be made on this phone. */
    fun getPhoneToken(callback: (String, String) -> Unit) {
        val current = activity
        // The activity is copied to a local first, so the null check and the call both use the
        // same value.
        if (current == null) callback("", "") else PhoneCheck.getToken(current, callback)
    }

    /** The draw's name for [getPhoneToken]. */
    fun getToken(callback: (String, String) -> Unit) = getPhoneToken(callback)
}
