package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

object PopupHelper {
    @JvmStatic
    fun newBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)

    @JvmStatic
    fun builder(activity: Activity): XPopup.Builder = newBuilder(activity)
}

/** The red coupon popup's name for [PopupHelper]. */
object XPopupHelper {
    @JvmStatic
    fun builder(activity: Activity): XPopup.Builder = PopupHelper.newBuilder(activity)
}
