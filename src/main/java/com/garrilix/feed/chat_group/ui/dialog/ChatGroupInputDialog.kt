/*
 * Wraps an EditText and a send button in an XPopup popup. show builds and shows it for an
 * activity, and onCreate wires a TextWatcher to onChange and the button to onSend.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.garrilix.feed.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The chat group's input bar: each edit goes to [onChange], the send button to [onSend]. */
@SuppressLint("ViewConstructor")
class ChatGroupInputDialog(
    activity: Activity,
    private val onChange: (String) -> Unit,
    private val onSend: (String) -> Unit,
) : BasePopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.chat_group_dialog_input

    override fun onCreate() {
        super.onCreate()
        val input = findViewById<EditText>(R.id.et_input)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires on every change, including the clearing after a send.
            override fun afterTextChanged(s: Editable?) = onChange(s.toString())
        })
        findViewById<android.view.View>(R.id.tv_send).setOnClickListener {
            // Order on send: onSend gets the text, setText("") then calls onChange with an empty
            // string, and the popup closes.
            onSend(input.text.toString())
            input.setText("")
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity?, onChange: (String) -> Unit, onSend: (String) -> Unit): BasePopupView? =
            activity?.let { XPopup.Builder(it).asCustom(ChatGroupInputDialog(it, onChange, onSend)).show() }
    }
}
