/*
 * Holds the home screen's state as LiveData and loads the main payload through DdhlMainApi.
 * requestGetDdhlMain shows a loading state only on the first load, then publishes the result. Each
 * list entry with type 2 is cached as JSON. A failure becomes an error state only when nothing has
 * loaded yet, so a failed refresh keeps the last result on screen. The init block seeds the
 * support flag and the user ID label before any observer subscribes.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.network.ApiResource
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CacheUtils
import unnamed.DdhlMainApi
import unnamed.GsonUtils
import unnamed.UserManager

class FeedHomeViewModel() : BaseViewModel() {

    private var resultData: MutableLiveData<ApiResource<DDHLMainModel.Result>> = MutableLiveData()
    private var userNameData: MutableLiveData<String> = MutableLiveData()
    private var userIdData: MutableLiveData<String> = MutableLiveData()
    private var userMoneyData: MutableLiveData<String> = MutableLiveData()
    private var hasKefuData: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Defaults are set here so observers get a value at once: the support flag starts false, and
     * the ID label is built from UserManager's current user.
     */
    init {
        hasKefuData.value = false
        userIdData.value = "用户ID:" + UserManager.getInstance().getUserId()

    }

    fun getUserMoneyData(): MutableLiveData<String> {
        return userMoneyData
    }

    fun getHasKefuData(): MutableLiveData<Boolean> {
        return hasKefuData
    }


    fun getResultData(): MutableLiveData<ApiResource<DDHLMainModel.Result>> {
        return resultData
    }


    fun requestGetDdhlMain() {

        // Loading is emitted only when no data is held yet, so a refresh keeps the earlier content
        // visible instead of replacing it with a spinner.
        if (resultData.value?.data == null) {
            resultData.value = ApiResource.loading(null)
        }
        DdhlMainApi().request(RequestManagerFailNewKT({ t ->
            t?.let {
                resultData.value = ApiResource.success(it)
                // Each type-2 entry writes to the same "group_info" key, so when there are
                // several, the last one in list order is the one kept.
                it.list.forEach { it ->

                    if (it.type == 2)
                        CacheUtils.put("group_info", GsonUtils.toJson(it))
                }
            }
        }, {
            // This guard passes only when no data is held, so the error carries null data. After
            // one success, later failures change nothing.
            if (resultData.value?.data == null) {
                resultData.value = ApiResource.error(it.errorMsg, resultData.value?.data, "请检查你的网络")
            }
        }))

    }

    fun getUserNameData(): MutableLiveData<String> {
        return userNameData;
    }
}
