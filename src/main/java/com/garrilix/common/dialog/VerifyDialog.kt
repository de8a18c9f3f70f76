package com.garrilix.common.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** An alert dialog showing a page's own view; [cancelable] lets back close it. */
open class VerifyDialog(context: Context?, cancelable: Boolean) : AlertDialog(context!!, cancelable, null)

/** The older withdraw host's name for [VerifyDialog]. */
typealias CustomAlertDialog = VerifyDialog
