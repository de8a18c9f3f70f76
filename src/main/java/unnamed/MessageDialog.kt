/*
 * A single instance shows a one-button alert; a null or empty message, or an invalid activity,
 * shows nothing.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog

/** Shows a message in a plain dialog with one button that closes it. */
class MessageDialog private constructor() {
    fun show(message: String?, activity: Activity?) {
        if (message.isNullOrEmpty() || !ActivityUtils.isValid(activity)) return
        // A button with a null listener still closes the dialog, as AlertDialog buttons dismiss it
        // by default.
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton("知道了", null).show()
    }

    companion object {
        private val dialog = MessageDialog()

        @JvmStatic
        fun getInstance(): MessageDialog = dialog
    }
}
