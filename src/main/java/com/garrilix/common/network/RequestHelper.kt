/*
 * post builds a form request for baseUrl() plus the path and sends it on one shared OkHttp client;
 * the reply is read on OkHttp's thread, and deliver posts its outcome to the main looper. Codes -1
 * and -2 mark no reply and a reply that could not be parsed.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.garrilix.common.R
import com.garrilix.common.app.AppConfig
import com.garrilix.common.network.mvvm.AppException
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.SpUtils
import unnamed.UserSession
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Sends the app's backend requests: a form POST carrying the session token, answered with the
 * envelope `{code, msg, data}`. Code 200 hands `data` to the success callback, any other code or a
 * broken connection hands an [AppException] to the fail callback; both run on the main thread.
 */
object RequestHelper {
    /** The setting that points the app at its backend. */
    const val KEY_BASE_URL = "KEY_BASE_URL"
    const val CODE_OK = 200

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()

    /** The withdraw flow's requests, for the view model [owner] whose callbacks they reach. */
    @JvmStatic
    fun getRequest(owner: ViewModel): WithdrawRequests = WithdrawRequests

    /**
     * A saved KEY_BASE_URL wins; if it reads null, the api_base_url string is used.
     */
    @JvmStatic
    fun baseUrl(): String = SpUtils.getString(KEY_BASE_URL, null)
        ?: AppConfig.instance.getString(R.string.api_base_url)

    @JvmStatic
    fun <T> post(path: String, params: Map<String, Any?>, type: Type, callback: RequestManagerFailNewKT<T>): Call {
        val form = FormBody.Builder()
        // Null values are left out; others are sent as their toString.
        params.forEach { (key, value) -> if (value != null) form.add(key, value.toString()) }
        // Trimming the slashes means base a/ with path /b gives a/b.
        val request = Request.Builder()
            .url(baseUrl().trimEnd('/') + "/" + path.trimStart('/'))
            .header("token", UserSession.getInstance().getToken())
            .post(form.build())
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver { callback.fail(AppException(-1, "网络连接失败，请稍后重试")) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body()?.string() }
                // The parentheses make each branch a lambda, not a block; running it later through
                // deliver keeps a callback's own exception from counting as a parse error.
                val outcome: () -> Unit = try {
                    val envelope = JsonParser.parseString(body).asJsonObject
                    // A missing code reads as -1, and a non-numeric one throws into -2; the HTTP
                    // status is never read.
                    val code = envelope.get("code")?.asInt ?: -1
                    if (code == CODE_OK) {
                        // A missing data key hands null to success.
                        val data: T? = gson.fromJson(envelope.get("data"), type)
                        ({ callback.success(data) })
                    } else {
                        // takeIf skips a JSON null msg, which asString could not read.
                        val msg = envelope.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: ""
                        ({ callback.fail(AppException(code, msg)) })
                    }
                } catch (e: RuntimeException) {
                    ({ callback.fail(AppException(-2, "数据解析失败")) })
                }
                deliver(outcome)
            }
        })
        // Cancelling this Call makes OkHttp report an IOException, which still fails with -1.
        return call
    }

    private fun deliver(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
