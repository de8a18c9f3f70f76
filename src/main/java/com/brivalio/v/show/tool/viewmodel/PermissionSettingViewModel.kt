/*
 * Loads the permission settings list with one post and hands it to observers through a read-only
 * view of a private MutableLiveData.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivalio.v.show.tool.bean.PermissionSettingBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The permission settings page's list, from the backend. */
class PermissionSettingViewModel : BaseViewModel() {

    private val permissionSettingData = MutableLiveData<PermissionSettingBean?>()

    fun getPermissionSettingData(): LiveData<PermissionSettingBean?> = permissionSettingData

    fun loadPermissionSettings() {
        RequestHelper.post("api/permission/settings", emptyMap(), PermissionSettingBean::class.java,
            RequestManagerFailNewKT<PermissionSettingBean>({ permissionSettingData.value = it }, { ToastHelper.show(it.errorMsg) }))
    }
}
