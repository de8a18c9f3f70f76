/*
 * Wires the agree and disagree views of activity_agreement. Both paths finish this activity, so it
 * leaves the back stack whichever is tapped.
 */
package com.garrilix.splash.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppConfig
import com.garrilix.splash.R
import unnamed.SpUtils

/**
 * The first-run page: the user agreement and the privacy policy. Accepting stores the consent and
 * returns to the splash; declining closes the app.
 */
class AgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            // Both writes happen before the splash starts, in this order: the guide flag is turned
            // off, then privacy is marked agreed.
            SpUtils.put("KEY_SHOW_GUIDE", false)
            AppConfig.instance.setPrivacyAgreed(true)
            startActivity(Intent(this, HomeSplashActivity::class.java))
            finish()
        }
        findViewById<View>(R.id.tv_disagree).setOnClickListener { finish() }
    }
}
