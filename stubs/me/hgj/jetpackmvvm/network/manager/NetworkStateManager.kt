// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the app-wide network
// state, delivered to the fragments that observe it.
package me.hgj.jetpackmvvm.network.manager

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

class NetState(val isSuccess: Boolean = true)

class NetStateLiveData : MutableLiveData<NetState>() {
    fun observeInFragment(fragment: Fragment, observer: (NetState) -> Unit) {
        observe(fragment.viewLifecycleOwner) { observer(it) }
    }
}

class NetworkStateManager private constructor() {
    val mNetworkStateCallback = NetStateLiveData()

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
