/*
 * Sends each chat-group call as a POST through RequestHelper to its own endpoint, with the
 * arguments as form fields. The reply is parsed into the named bean and handed to the caller's
 * success or failure callback. Every call but one drops the value that post returns. The
 * random-message call wraps that value in CancelCall, so its caller can cancel the network request
 * while any reply still goes through the callback. The class holds no state, so one instance can
 * serve any number of calls.
 */
package unnamed

import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.feed.chat_group.bean.ChatGroupFeedMessageBean
import com.garrilix.feed.chat_group.bean.ChatGroupGetNextRedBean
import com.garrilix.feed.chat_group.bean.ChatGroupMessageBackBean
import com.garrilix.feed.chat_group.bean.ChatGroupNewerRedExpireBean
import com.garrilix.feed.chat_group.bean.ChatGroupPageBean
import com.garrilix.feed.chat_group.bean.ChatGroupPageRefreshBean
import com.garrilix.feed.chat_group.bean.ChatGroupRandomMessageBean
import com.garrilix.feed.chat_group.bean.ChatGroupResultBean
import com.zzxy.httplibrary.QdResponse
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The chat group's backend requests. */
class ChatGroupRequest {
    /** [type] "1" the latest page, "2" an older one. */
    fun getChatGroupPage(type: String, group_type: String, callback: RequestManagerFailNewKT<ChatGroupPageBean?>) {
        // Both values go out as given with no check here, so an empty type is sent as empty.
        RequestHelper.post("api/chat_group/page", mapOf("type" to type, "group_type" to group_type), ChatGroupPageBean::class.java, callback)
    }

    fun getMessageBack(group_type: String, callback: RequestManagerFailNewKT<ChatGroupMessageBackBean?>) {
        RequestHelper.post("api/chat_group/message_back", mapOf("group_type" to group_type), ChatGroupMessageBackBean::class.java, callback)
    }

    fun getNextRed(group_type: String, callback: RequestManagerFailNewKT<ChatGroupGetNextRedBean?>) {
        RequestHelper.post("api/chat_group/next_red", mapOf("group_type" to group_type), ChatGroupGetNextRedBean::class.java, callback)
    }

    /**
     * The calls built with emptyMap send no form fields at all; nothing in them names a user or a
     * group.
     */
    fun getNewerRedOutDate(callback: RequestManagerFailNewKT<ChatGroupNewerRedExpireBean?>) {
        RequestHelper.post("api/chat_group/newer_red_expire", emptyMap(), ChatGroupNewerRedExpireBean::class.java, callback)
    }

    fun getOneFeedMessage(callback: RequestManagerFailNewKT<ChatGroupFeedMessageBean?>) {
        RequestHelper.post("api/chat_group/feed_message", emptyMap(), ChatGroupFeedMessageBean::class.java, callback)
    }

    /** [msg_type] "0" any message, "2" no red; the returned call cancels the request. */
    fun getOneRandomMessage(group_type: String, msg_type: String, callback: RequestManagerFailNewKT<ChatGroupRandomMessageBean?>): Call<QdResponse<*>?>? =
        CancelCall(RequestHelper.post("api/chat_group/random_message", mapOf("group_type" to group_type, "msg_type" to msg_type),
            ChatGroupRandomMessageBean::class.java, callback))

    /**
     * Both ids go out as given; the reply has the same bean type as takeNewerRedResult, so one
     * result handler can serve both kinds of take.
     */
    fun takeRedEnvelope(hongbao_id: String, group_type: String, callback: RequestManagerFailNewKT<ChatGroupResultBean?>) {
        RequestHelper.post("api/chat_group/take_red", mapOf("hongbao_id" to hongbao_id, "group_type" to group_type), ChatGroupResultBean::class.java, callback)
    }

    fun getRefreshPage(callback: RequestManagerFailNewKT<ChatGroupPageRefreshBean?>) {
        RequestHelper.post("api/chat_group/refresh", emptyMap(), ChatGroupPageRefreshBean::class.java, callback)
    }

    fun takeNewerRedResult(callback: RequestManagerFailNewKT<ChatGroupResultBean?>) {
        RequestHelper.post("api/chat_group/take_newer_red", emptyMap(), ChatGroupResultBean::class.java, callback)
    }

    /** A sent request as a retrofit [Call] that can only be cancelled; its reply goes to the callback. */
    private class CancelCall(private val call: okhttp3.Call) : Call<QdResponse<*>?> {
        /**
         * cancel stops the underlying OkHttp call, and the state checks below read that same call,
         * so they always match what OkHttp reports.
         */
        override fun cancel() = call.cancel()
        override fun isCanceled() = call.isCanceled
        override fun isExecuted() = call.isExecuted
        /**
         * request and timeout come straight from the OkHttp call that was sent.
         */
        override fun request(): okhttp3.Request = call.request()
        override fun timeout(): Timeout = call.timeout()
        /**
         * The call is already in OkHttp's hands, so it can't be copied or sent again; these three
         * throw to keep a second send from happening.
         */
        override fun clone(): Call<QdResponse<*>?> = throw UnsupportedOperationException("sent once")
        override fun execute(): Response<QdResponse<*>?> = throw UnsupportedOperationException("already sent")
        override fun enqueue(callback: Callback<QdResponse<*>?>) = throw UnsupportedOperationException("already sent")
    }
}
