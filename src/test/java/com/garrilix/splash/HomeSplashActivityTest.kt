/*
 * Builds the splash activity against a backend started for each test and reads the activity it
 * starts next. The tests check the route chosen by the stored guide flag and by the backend's
 * toMainActivity and newMoneyText switches. routedTo only builds the splash and waits, so each
 * test sets its flags before calling it.
 */
package com.garrilix.splash

import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.brivalio.v.show.ui.activity.LoginActivity
import com.garrilix.mvvm.ui.MainActivity
import com.garrilix.splash.activity.AgreementActivity
import com.garrilix.splash.activity.HomeSplashActivity
import com.garrilix.xlss.activity.ToolWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class HomeSplashActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    private fun routedTo(): String? {
        Robolectric.buildActivity(HomeSplashActivity::class.java).setup()
        // A null result, when nothing starts, fails the comparison.
        return AppDriver.awaitStartedActivity()?.component?.className
    }

    @Test
    fun firstRunOpensTheAgreement() {
        // With no guide flag stored, the agreement opens first.
        assertEquals(AgreementActivity::class.java.name, routedTo())
    }

    @Test
    fun toolSwitchOpensTheToolPage() {
        SpUtils.put("KEY_SHOW_GUIDE", false)
        // toMainActivity 1 routes to the tool page.
        backend.toMainActivity = 1
        assertEquals(ToolWebActivity::class.java.name, routedTo())
    }

    @Test
    fun newUserWithNewMoneyOpensLogin() {
        SpUtils.put("KEY_SHOW_GUIDE", false)
        backend.toMainActivity = 0
        assertEquals(LoginActivity::class.java.name, routedTo())
    }

    @Test
    fun userWithoutNewMoneyOpensTheMainPage() {
        SpUtils.put("KEY_SHOW_GUIDE", false)
        backend.toMainActivity = 0
        // An empty new-money text sends the new user to the main page instead of login.
        backend.newMoneyText = ""
        assertEquals(MainActivity::class.java.name, routedTo())
    }
}
