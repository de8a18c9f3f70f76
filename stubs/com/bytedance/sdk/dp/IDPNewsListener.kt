// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry here serves: the
// news widget's callbacks, each a no-op until overridden.
package com.bytedance.sdk.dp

abstract class IDPNewsListener {
    open fun onDPNewsDetailEnter(map: Map<String, Any>) {}
    open fun onDPNewsDetailExit(map: Map<String, Any>) {}
    open fun onDPNewsFavor(map: Map<String, Any>?, data: IDPNativeData?) {}
    open fun onDPNewsFilter(list: List<Map<String, Any>>): List<Long>? = null
    open fun onDPNewsItemClick(map: Map<String, Any>) {}
    open fun onDPNewsLike(map: Map<String, Any>?, data: IDPNativeData?) {}
    open fun onDPNewsScrollTop(map: Map<String, Any>?) {}
    open fun onDPRefreshFinish() {}
    open fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {}
    open fun onDPRequestStart(map: Map<String, Any>?) {}
    open fun onDPRequestSuccess(list: List<Map<String, Any>>) {}
    open fun onDPVideoContinue(map: Map<String, Any>) {}
    open fun onDPVideoOver(map: Map<String, Any>) {}
    open fun onDPVideoPause(map: Map<String, Any>) {}
    open fun onDPVideoPlay(map: Map<String, Any>) {}
}
