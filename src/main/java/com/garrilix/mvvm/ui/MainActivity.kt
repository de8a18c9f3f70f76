/*
 * Builds a tab row from tabs and sends every tab change through the app view model's mainTabIndex,
 * whose observer calls showTab. Other observers turn one-shot LiveData signals into a tab change,
 * the withdraw dialog or a data request. Each signal is reset after use, so a value delivered
 * again does nothing. EventBus brings PopupEvent; the activity registers at the end of onCreate
 * and unregisters in onDestroy.
 */
package com.garrilix.mvvm.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.brivalio.v.show.plays.fragment.RedEnvelopesFragment
import com.brivalio.v.show.ui.fragment.ClockInFragment
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.app.requestRedPaper
import com.garrilix.common.event.PopupEvent
import com.garrilix.common.helper.RedPaperHelper
import com.garrilix.common.helper.WithdrawPageHelper
import com.garrilix.feed.ui.fragment.FeedHomeFragment
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
import com.garrilix.mvvm.R
import com.garrilix.splash.dialog.NewUserRedPacketDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigHolder

/**
 * The main page host, at route "/library_mvvm/MainActivity": one top-level page at a time over a
 * row of tabs; the shown tab follows the app view model's mainTabIndex. When the home page asks for
 * its first popup, a new user gets the new-user red packet popup. When a page asks for the feed
 * withdraw page (app view model's withdrawPageData), it opens over the host.
 */
class MainActivity : AppCompatActivity() {

    /**
     * The top-level pages by tab index, each a tab title and the maker of its page:
     * FeedHomeFragment at 0, then HomeDrawVideoFragment, RedEnvelopesFragment, ClockInFragment,
     * RedPaperFragment and GoldCoinFragment.
     */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "首页" to { FeedHomeFragment() },
        "视频" to { HomeDrawVideoFragment() },
        "红包群" to { RedEnvelopesFragment() },
        "打卡" to { ClockInFragment() },
        "红包" to { RedPaperFragment() },
        "元宝" to { GoldCoinFragment() },
    )

    /**
     * Set once the popup shows and never cleared, so it shows at most once per activity; onDestroy
     * dismisses it.
     */
    private var newUserPopup: BasePopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabRow = findViewById<LinearLayout>(R.id.main_tabs)
        // The first matching state wins: selected text is red and any other is grey, so the empty
        // state set must stay last.
        val tabColors = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(0xFFFF4A4A.toInt(), 0xFF666666.toInt()))
        // Child i of the row is tab i, which showTab relies on when it marks the selected child.
        tabs.forEachIndexed { index, (title, _) ->
            tabRow.addView(TextView(this).apply {
                text = title
                gravity = Gravity.CENTER
                setTextColor(tabColors)
                // A tap only sets the value and the observer below does the switching, so any code
                // that sets mainTabIndex switches tabs the same way.
                setOnClickListener { getAppViewModel().mainTabIndex.value = index }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        // LiveData hands over its current value when the activity starts, so an index set earlier
        // still opens its tab.
        getAppViewModel().mainTabIndex.observe(this) { showTab(it) }
        // A page's reward state is the tab to go to; the home page's open state opens the red-paper tab.
        getAppViewModel().rewardState.observe(this) {
            // Null is the used-up value: it returns early, and setting null after switching keeps
            // a repeated delivery, as after recreation, from switching again.
            getAppViewModel().mainTabIndex.value = it ?: return@observe
            getAppViewModel().rewardState.value = null
        }
        getAppViewModel().redPaperState.observe(this) {
            if (it != RedPaperHelper.getOpenState()) return@observe
            getAppViewModel().redPaperState.value = null
            // The index is found by title, so it stays right if tabs are reordered; here it is 4,
            // and -1 would be ignored by showTab.
            getAppViewModel().mainTabIndex.value = tabs.indexOfFirst { tab -> tab.first == "红包" }
        }
        getAppViewModel().withdrawPageData.observe(this) {
            // Other values are left for other observers; clearing before showing opens the page
            // once, and the value also serves as the fragment's tag.
            if (it != WithdrawPageHelper.FEED_WITHDRAW) return@observe
            getAppViewModel().withdrawPageData.value = null
            FeedWithdrawFragment().show(supportFragmentManager, it)
        }
        // The red-paper page's unlock video asks for its data anew; its 看视频领红包 video shows the next tab.
        eventViewModel.unlockWithDrawEvent.observe(this) {
            if (it != true) return@observe
            // Set back to false so the request runs once for each true.
            eventViewModel.unlockWithDrawEvent.value = false
            requestRedPaper(eventViewModel.videoRedPaperEvent)
        }
        eventViewModel.nextPageEvent.observe(this) {
            if (it != true) return@observe
            eventViewModel.nextPageEvent.value = false
            // Null counts as 0 and the result stops at the last index: from 2 it goes to 3, and
            // from 5 it stays at 5.
            getAppViewModel().mainTabIndex.value = ((getAppViewModel().mainTabIndex.value ?: 0) + 1).coerceAtMost(tabs.lastIndex)
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Shows the page at [index], made on its first showing and kept while others show; the shown
     * page is the resumed one and the hidden ones are paused, so a page's onResume runs each time
     * its tab shows.
     */
    private fun showTab(index: Int) {
        // Ignores -1 and any index past the last tab.
        if (index !in tabs.indices) return
        val transaction = supportFragmentManager.beginTransaction()
        // Only pages tagged tab… are hidden, so the withdraw dialog and other fragments stay as
        // they are.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab") == true }
            .forEach { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        val page = supportFragmentManager.findFragmentByTag("tab$index")
        // True for a new page or a hidden one; false when the shown tab is picked again, so repeat
        // taps fetch nothing.
        val opening = page?.isHidden != false
        if (page == null) transaction.add(R.id.main_container, tabs[index].second(), "tab$index")
        else transaction.show(page).setMaxLifecycle(page, Lifecycle.State.RESUMED)
        // commitNow makes the lookup below find a page that this transaction added.
        transaction.commitNow()
        // The withdraw pages show the backend's latest amounts and balance each time their tab opens.
        if (opening) when (supportFragmentManager.findFragmentByTag("tab$index")) {
            is RedPaperFragment -> requestRedPaper(eventViewModel.videoRedPaperEvent)
            is GoldCoinFragment -> requestRedPaper(getAppViewModel().redPaperEvent)
        }
        val tabRow = findViewById<ViewGroup>(R.id.main_tabs)
        // The selected child takes the red colour from tabColors.
        for (i in 0 until tabRow.childCount) tabRow.getChildAt(i).isSelected = i == index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupEvent(event: PopupEvent) {
        val userData = AppConfigHolder.config.userData
        // Returns unless the event asks to show, no popup has been shown, the user's isNew is 1
        // and new_money_text is non-empty; null userData fails the isNew check.
        if (!event.show || newUserPopup != null || userData?.isNew != 1 || userData.new_money_text.isNullOrEmpty()) return
        // Back presses and outside taps don't close it; it is destroyed once dismissed.
        newUserPopup = XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true).asCustom(NewUserRedPacketDialog(this, userData)).show()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        newUserPopup?.dismiss()
        super.onDestroy()
    }
}
