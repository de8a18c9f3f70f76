/*
 * Fetches coin info from api/lottery/coin and publishes it through withdrawCoinLiveData to
 * observers.
 */
package com.garrilix.nine_lottery.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.nine_lottery.bean.WithdrawCoinBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The gold dialog's coin info: the gold won, the user's gold and money, and the task progress. */
class YunDongCoinViewModel : BaseViewModel() {
    /**
     * Holds the latest non-null response, which LiveData hands again to each new observer.
     */
    val withdrawCoinLiveData = MutableLiveData<WithdrawCoinBean>()

    /** mode 1 for a first result, 2 for a continued one. */
    fun requestWithdrawCoin(mode: Int, scene: String) {
        // The failure callback is empty and a null body is skipped, so on error observers keep the
        // previous value; value is set directly, which LiveData allows only on the main thread.
        RequestHelper.post("api/lottery/coin", mapOf("mode" to mode, "scene" to scene), WithdrawCoinBean::class.java,
            RequestManagerFailNewKT<WithdrawCoinBean>({ if (it != null) withdrawCoinLiveData.value = it }, {}))
    }
}
