// Plain stand-in for the ad SDK behind com.garrilix.ad.msdk, which is not rebuilt here: the SDK
// "starts" at once, so the pages that wait for it go on.
package com.garrilix.ad.msdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object AdManager {

    fun interface InitCallback {
        fun onInit(code: Int, msg: String)
    }

    @JvmStatic
    fun init(context: Context, callback: InitCallback?, debug: Boolean) {
        Log.i("AdManager", "ad SDK stand-in started")
        callback?.let { Handler(Looper.getMainLooper()).post { it.onInit(0, "stand-in") } }
    }

    /** Starts the SDK for a traffic group, then reports to [callback] on the main thread. */
    @JvmStatic
    fun loadGroup(context: Context, groupKey: String?, groupValue: String?, callback: InitCallback, debug: Boolean) {
        Log.i("AdManager", "traffic group $groupKey=$groupValue")
        init(context, callback, debug)
    }
}
