/*
 * Opens a page in a WebView under a title bar with a back button. launch and start build the
 * intent, onCreate reads the address and title from it, and onDestroy tells EventBus subscribers
 * the page is gone.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R
import com.garrilix.common.event.WebPageCloseEvent
import org.greenrobot.eventbus.EventBus

/** Shows the web page of extra "Url" under the title of extra "Title"; posts WebPageCloseEvent when it closes. */
class WebViewActivity : AppCompatActivity() {
    companion object {
        /** Opens [url] under [title]; the last two flags are the page's bar options, unused here. */
        fun launch(context: Context?, url: String?, title: String, showBar: Boolean, darkBar: Boolean) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", title))
        }

        fun start(context: Context?, url: String?, title: String, showBar: Boolean) = launch(context, url, title, showBar, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("Title")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // With a WebViewClient set, links tapped in the page load in this WebView instead of being
        // handed to another app.
        webView.webViewClient = WebViewClient()
        // A missing Url leaves the WebView empty.
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // Posted on every destroy, whether from the back button, finish or the system.
        EventBus.getDefault().post(WebPageCloseEvent("DT-WebViewActivity"))
        super.onDestroy()
    }
}
