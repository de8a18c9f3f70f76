/*
 * Shows one news channel by building an embedded news widget from the news SDK and placing the
 * widget's own fragment into the news_frame container. The channel key arrives through the
 * arguments bundle that newInstance fills. initView reads it and passes it to initNewsWidget. That
 * method attaches a listener which logs SDK events and copies favourite and like toggles into
 * NewsInteraction. The widget is built only while NewsSdk.enabled is true, so idpWidget may never
 * be set, and onDetach checks for that before destroying it.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentNewsTypeListBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.NewsSdk

class NewsTypeListFragment : BaseDbFragment<BaseViewModel, FragmentNewsTypeListBinding>() {

    companion object {
        /**
         * The channel key is stored under "TYPE" in the arguments rather than passed to a
         * constructor, because arguments survive when the system recreates the fragment.
         */
        fun newInstance(type: String): NewsTypeListFragment {
            val bundle = Bundle()
            val fragment = NewsTypeListFragment()
            bundle.putString("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Channel key read from the "TYPE" argument in initView; it must be set before initNewsWidget
     * runs.
     */
    private lateinit var newsType: String
    /**
     * Assigned only by initNewsWidget, which runs only while NewsSdk.enabled is true, so this can
     * stay uninitialized for the whole life of the fragment.
     */
    private lateinit var idpWidget: IDPWidget

    /**
     * 日志打印
     */
    private fun log(msg: String) {
        Log.d("NewsTypeListFragment", msg)
    }

    /**
     * 初始化新闻小部件
     */
    private fun initNewsWidget(tab: String) {
        // Most of the listener's callbacks only log; the favourite and like callbacks also keep
        // NewsInteraction in step with the user's taps.
        idpWidget = NewsSdk.instance().createWidget(DPWidgetNewsParams
            .obtain()
            // 设置是否显示顶部刷新动画
            .showRefreshAnim(true)
            // 设置频道
            .channelCategory(tab)
            // 设置监听器
            .listener(object : IDPNewsListener() {
                override fun onDPNewsDetailEnter(map: Map<String, Any>) {
                    log("onDPNewsDetailEnter map = $map")
                }

                override fun onDPNewsDetailExit(map: Map<String, Any>) {
                    log("onDPNewsDetailExit map = $map")
                }

                // A null data ends the call with nothing recorded; otherwise isFavor chooses
                // between adding the item to the favourites and removing it, so a tap that clears
                // the flag removes the item.
                override fun onDPNewsFavor(map: Map<String, Any>?, data: IDPNativeData?) {
                    log("onDPNewsFavor data = $data")
                    if (data == null) {
                        return
                    }
                    if (data.isFavor) {
                        NewsInteraction.instance().addFavor(data)
                    } else {
                        NewsInteraction.instance().removeFavor(data)
                    }
                }

                // No filtering is done here: null is returned for every list the SDK offers.
                override fun onDPNewsFilter(list: List<Map<String, Any>>): List<Long>? {
                    return null
                }

                override fun onDPNewsItemClick(map: Map<String, Any>) {
                    log("onDPNewsItemClick map = $map")
                }

                // Same pattern as favourites: null data is ignored, and isLike chooses between
                // addLike and removeLike.
                override fun onDPNewsLike(map: Map<String, Any>?, data: IDPNativeData?) {
                    log("onDPNewsLike data = $data")
                    if (data == null) {
                        return
                    }
                    if (data.isLike) {
                        NewsInteraction.instance().addLike(data)
                    } else {
                        NewsInteraction.instance().removeLike(data)
                    }
                }

                override fun onDPNewsScrollTop(map: Map<String, Any>?) {
                    log("onDPNewsScrollTop")
                }

                override fun onDPRefreshFinish() {
                    log("onDPRefreshFinish")
                }

                // map is nullable, so it is added to the log line only when present.
                override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                    if (map == null) {
                        log("onDPRequestFail code = $code, msg = $msg")
                    } else {
                        log("onDPRequestFail  code = $code, msg = $msg, map = $map")
                    }
                }

                override fun onDPRequestStart(map: Map<String, Any>?) {
                    log("onDPRequestStart")
                }

                override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                    // Logs one line per returned item, and i matches the item's position in the
                    // response list.
                    for (i in list.indices) {
                        log("onDPRequestSuccess i = $i, map = ${list[i]}")
                    }
                }

                override fun onDPVideoContinue(map: Map<String, Any>) {
                    log("onDPVideoContinue map = $map")
                }

                override fun onDPVideoOver(map: Map<String, Any>) {
                    log("onDPVideoOver map = $map")
                }

                override fun onDPVideoPause(map: Map<String, Any>) {
                    log("onDPVideoPause map = $map")
                }

                override fun onDPVideoPlay(map: Map<String, Any>) {
                    log("onDPVideoPlay map = $map")
                }
            }))

    }

    override fun layoutId(): Int {
        return R.layout.fragment_news_type_list
    }

    /**
     * When arguments exist and lack "TYPE", the channel falls back to "__all__". The widget's
     * fragment replaces whatever is in news_frame as a child of this fragment.
     * commitAllowingStateLoss lets the transaction run even after state has been saved, at the
     * cost that it may be lost on restore.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 从Bundle中获取新闻类型
        arguments?.let { args ->
            newsType = args.getString("TYPE", "__all__")
        }
        // 新闻SDK可用时才创建小部件
        if (NewsSdk.enabled) {
            // 初始化新闻小部件
            initNewsWidget(newsType)
            // 替换Fragment
            childFragmentManager.beginTransaction()
                .replace(R.id.news_frame, idpWidget.getFragment())
                .commitAllowingStateLoss()
        }
    }

    /**
     * The widget is released when the fragment leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        // 小部件只在新闻SDK可用时创建
        if (::idpWidget.isInitialized) {
            idpWidget.destroy()
        }
    }

    /**
     * Nothing is observed, because this fragment keeps no view-model state.
     */
    override fun createObserver() {
    }

}
