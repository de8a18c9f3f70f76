package com.garrilix.nine_lottery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.nine_lottery.databinding.DialogMoneyWithdrawTipBinding
import com.garrilix.nine_lottery.databinding.FragmentNineLotteryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NineLotteryBindingTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun theAppMapperBindsTheDrawLayoutToItsViews() {
        val binding = DataBindingUtil.inflate<FragmentNineLotteryBinding>(
            inflater, R.layout.fragment_nine_lottery, null, false
        )
        assertSame(binding.root, binding.clRoot)
        assertEquals(R.id.grid_view, binding.gridView.id)
        assertSame(binding, DataBindingUtil.getBinding(binding.root))
    }

    @Test
    fun theTipShowsTheVideosAndChancesLeft() {
        val binding = DataBindingUtil.inflate<DialogMoneyWithdrawTipBinding>(
            inflater, R.layout.dialog_money_withdraw_tip, null, false
        )
        binding.firstValue = 3
        binding.secondValue = 1
        binding.executePendingBindings()
        val root = binding.root as ViewGroup
        assertEquals("再看 3 个视频即可打款", (root.getChildAt(0) as TextView).text.toString())
        assertEquals("今日剩余打款机会 1 次", (root.getChildAt(1) as TextView).text.toString())
    }
}
