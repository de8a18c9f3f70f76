/*
 * Lets the user ask for a text code for a typed number, then send the number and the code back to
 * the server. Both buttons post a map through RequestHelper with a handler that takes two
 * callbacks: the first runs on success and the second shows the error's errorMsg as a toast. Only
 * a successful verify posts the event and closes the page.
 */
package com.garrilix.feed.ui.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.feed.R
import org.greenrobot.eventbus.EventBus

/**
 * Verifies the user's phone number by a text-message code when the one-key check can't; on success
 * it posts [UserVerityEvent], which resumes the withdrawal that opened it, and closes.
 */
class MessageAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        val phone = findViewById<EditText>(R.id.et_phone)
        val code = findViewById<EditText>(R.id.et_code)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener {
            // The fields are read at tap time, so the latest text is sent; an empty field goes as
            // an empty string and the server's reply decides.
            RequestHelper.post("api/sms/send", mapOf("phone" to phone.text.toString()), Any::class.java,
                RequestManagerFailNewKT<Any>({ ToastHelper.show("验证码已发送") }, { ToastHelper.show(it.errorMsg) }))
        }
        findViewById<TextView>(R.id.tv_verify).setOnClickListener {
            RequestHelper.post("api/sms/verify", mapOf("phone" to phone.text.toString(), "code" to code.text.toString()),
                Any::class.java, RequestManagerFailNewKT<Any>({
                    EventBus.getDefault().post(UserVerityEvent())
                    finish()
                }, { ToastHelper.show(it.errorMsg) }))
        }
    }
}
