/*
 * Only the fragment's class name and a bundle travel in the intent. onCreate rebuilds the fragment
 * by name through the fragment factory, gives it the bundle and places it over the whole content
 * area. The instance handed to intent, openFragment or start is never shown itself; a new one of
 * its class is.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Shows one fragment, named in the intent with its arguments, as a page of its own. */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second copy.
        if (savedInstanceState != null) return
        // The extra must be present, since !! throws otherwise, and the default factory needs a
        // public no-argument constructor.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(KEY_FRAGMENT)!!)
        fragment.arguments = intent.getBundleExtra(KEY_ARGS)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment"
        private const val KEY_ARGS = "args"

        fun intent(fragment: Fragment, context: Context, args: Bundle?): Intent =
            Intent(context, BaseReplaceFragmentActivity::class.java)
                .putExtra(KEY_FRAGMENT, fragment.javaClass.name)
                .putExtra(KEY_ARGS, args)

        fun openFragment(fragment: Fragment, activity: Activity?, args: Bundle) {
            activity?.startActivity(intent(fragment, activity, args))
        }

        /** Opens the fragment with its own arguments; its result comes back through [launcher]. */
        fun start(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>?) {
            // Does nothing when either the activity or the launcher is null.
            if (activity != null) launcher?.launch(intent(fragment, activity, fragment.arguments))
        }
    }
}
