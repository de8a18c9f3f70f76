/*
 * Opens the tool web activity against a backend started for each test and checks its single news
 * fragment. It covers the tabs built from backend.newsTypes, the titles a chosen tab shows, the
 * permission page that a settings tap routes to, and the tab row after the fragment's view is
 * rebuilt.
 */
package com.garrilix.xlss.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.brivalio.v.show.R
import com.brivalio.v.show.tool.fragment.ToolMainFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolWebActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    private fun tabs(news: ToolMainFragment): List<TextView> {
        // The navigator's first child is the row of tab views. Each child is cast to TextView.
        val row = (news.mDatabind.magicIndicator.navigator as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) as TextView }
    }

    @Test
    fun newsTabsFollowTheBackendAndThePermissionPageListsItsItems() {
        val page = Robolectric.buildActivity(ToolWebActivity::class.java).setup().get()
        val news = page.supportFragmentManager.fragments.filterIsInstance<ToolMainFragment>().single()
        // The tabs are read anew on each call, because they appear only after loading.
        val tabs = { tabs(news) }
        assertTrue(AppDriver.idleUntil { tabs().size == backend.newsTypes.size })
        assertEquals(backend.newsTypes.map { it.name }, tabs().map { it.text.toString() })

        val second = backend.newsTypes[1]
        tabs()[1].performClick()
        assertTrue(AppDriver.idleUntil {
            val shown = AppDriver.visibleTexts(page)
            // The first type's titles must also be gone, so the list was replaced and not appended
            // to.
            shown.containsAll(second.titles) && shown.none { it in backend.newsTypes[0].titles }
        })

        page.findViewById<View>(R.id.tv_permission_setting).performClick()
        val intent = AppDriver.awaitStartedActivity()!!
        assertEquals(BaseReplaceFragmentActivity::class.java.name, intent.component!!.className)
        // The intent was only captured, so it is built into an activity here.
        val settings = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val names = backend.permissionSettings.map { it["name"] }
        assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(settings).containsAll(names) })
        // Exactly two rows carry the "去设置" text.
        assertEquals(2, AppDriver.visibleTexts(settings).count { it == "去设置" })
    }

    @Test
    fun aRecreatedNewsViewShowsEachTabOnce() {
        val page = Robolectric.buildActivity(ToolWebActivity::class.java).setup().get()
        val news = page.supportFragmentManager.fragments.filterIsInstance<ToolMainFragment>().single()
        assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(page).containsAll(backend.newsTypes[0].titles) })

        // Detaching and then attaching keeps the fragment but destroys and recreates its view, so
        // the tab row is built again.
        page.supportFragmentManager.beginTransaction().detach(news).commitNow()
        page.supportFragmentManager.beginTransaction().attach(news).commitNow()
        AppDriver.idleUntil(2_000) { false }
        // Each backend tab must appear exactly once after the rebuild.
        assertEquals(backend.newsTypes.map { it.name }, tabs(news).map { it.text.toString() })
    }
}
