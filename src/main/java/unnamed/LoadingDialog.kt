package unnamed

import android.app.Dialog
import android.content.Context

/** A blocking wait dialog. */
class LoadingDialog(context: Context) : Dialog(context)
