/*
 * Loads the news channels with one post, parsed through a TypeToken so that Gson builds a typed
 * list, and exposes them read-only.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivalio.v.show.tool.bean.NewsTypeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.google.gson.reflect.TypeToken
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The news page's channels, from the backend. */
class ToolMainViewModel : BaseViewModel() {

    private val newsTypeData = MutableLiveData<List<NewsTypeBean>>()

    fun getNewsTypeData(): LiveData<List<NewsTypeBean>> = newsTypeData

    fun loadNewsTypes() {
        RequestHelper.post("api/news/types", emptyMap(), object : TypeToken<List<NewsTypeBean>>() {}.type,
            RequestManagerFailNewKT<List<NewsTypeBean>>({ newsTypeData.value = it.orEmpty() }, { ToastHelper.show(it.errorMsg) }))
    }
}
