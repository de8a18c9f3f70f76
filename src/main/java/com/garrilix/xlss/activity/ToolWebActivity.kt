/*
 * Hosts ToolMainFragment in tool_container and opens PermissionSettingFragment through
 * BaseReplaceFragmentActivity when the permission view is tapped.
 */
package com.garrilix.xlss.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.tool.fragment.PermissionSettingFragment
import com.brivalio.v.show.tool.fragment.ToolMainFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * The tool pages' home, opened by the splash while KEY_TO_MAIN_ACTIVITY is 1: the news tabs, and
 * below them the entry to the permission settings, which open as a page of their own.
 */
class ToolWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tool_web)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // ToolMainFragment, and replacing it would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.tool_container, ToolMainFragment()).commit()
        }
        findViewById<View>(R.id.tv_permission_setting).setOnClickListener {
            // Each tap uses a new fragment and an empty Bundle, so no state carries over between
            // opens.
            BaseReplaceFragmentActivity.openFragment(PermissionSettingFragment(), this, Bundle())
        }
    }
}
