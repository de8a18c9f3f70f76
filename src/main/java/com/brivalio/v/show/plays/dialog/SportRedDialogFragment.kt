/*
 * Shows a red envelope built in code: a vertical red column with the envelope's name and a square
 * "开" button. show stores the envelope and the claim before it hands off to DialogFragment.show.
 * onCreateView runs later, when the transaction commits, so it finds them set. Tapping the button
 * dismisses the dialog first and then runs the claim.
 */
package com.brivalio.v.show.plays.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.redenvelope.HongBaoBean
import unnamed.ScreenUtils

/** A coupon envelope waiting to be opened: "开" closes it and runs the claim it was shown with. */
class SportRedDialogFragment : DialogFragment() {
    private var hongBao: HongBaoBean? = null
    private var onConfirm: Runnable? = null

    companion object {
        @JvmStatic
        fun newInstance() = SportRedDialogFragment()
    }

    /**
     * True from the moment the fragment is added, even before its dialog exists, so callers see a
     * pending show as already showing.
     */
    fun isShowing(): Boolean = isAdded || dialog?.isShowing == true

    fun show(manager: FragmentManager, tag: String?, hongBao: HongBaoBean, onConfirm: Runnable) {
        this.hongBao = hongBao
        this.onConfirm = onConfirm
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 24dp in pixels. It sets the padding, the button's side (3 × 24 = 72dp) and the gap above
        // the button.
        val padding = ScreenUtils.dp2px(context, 24f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#E8443A"))
            addView(TextView(context).apply {
                // With no envelope the name part is empty and only the suffix shows.
                text = "${hongBao?.name ?: ""}的红包券"
                textSize = 18f
                setTextColor(Color.WHITE)
            })
            addView(TextView(context).apply {
                text = "开"
                textSize = 28f
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#E8443A"))
                setBackgroundColor(Color.parseColor("#FFD86B"))
                setOnClickListener {
                    // The claim runs after dismiss, and only if one was passed to show.
                    dismiss()
                    onConfirm?.run()
                }
            }, LinearLayout.LayoutParams(padding * 3, padding * 3).apply { topMargin = padding })
        }
    }
}
