// Plain stand-in for the ad SDK's privacy prompt, which is not rebuilt here: it only logs that the
// SDK would ask for consent.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log

object PrivacyPresenter {
    @JvmStatic
    fun showDialog(activity: Activity) {
        Log.i("PrivacyPresenter", "ad SDK privacy prompt for ${activity.localClassName}")
    }
}
