/*
 * Hands Alipay binding to AliBindHelper, which gets this object as its listener, so bind starts it
 * and each outcome goes to the withdrawal view.
 */
package unnamed

import android.app.Activity

/** Binds the user's Alipay account for a red-envelope withdrawal, telling [view] how it went. */
class AlipayBinder(activity: Activity, private val view: WithdrawView) : AliBindListener {
    private val helper = AliBindHelper(activity, this)

    fun bind() = helper.bindAli()

    override fun onBindAliSuccess() = view.onBindZfbSuccess()

    override fun onBindFailed(code: String?) = view.onBindZfbFailed(code)
}
