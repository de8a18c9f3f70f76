// Stand-in for the app's backend server, which can't be had here: a small JDK HTTP server that
// answers the app's form POSTs with the envelope {code, msg, data}. Its state lives in memory, so
// each answer follows from the requests before it. The start and the tests run it on a free local
// port and point the app's KEY_BASE_URL setting at it. It also stands in for WeChat's OAuth host
// (paths under /sns/, answered in WeChat's own JSON), which the KEY_WECHAT_BASE_URL setting points at.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer private constructor(private val server: HttpServer) {

    /** A signed-in user; [via] is "wechat" or "alipay". */
    class User(val token: String, val via: String, val account: String, var balance: Double) {
        var rtaWithdrawn = false
        var wxBound = via == "wechat"
        var zfbBound = via == "alipay"
        var phoneVerified = false
        var captchaErrors = 0
        var redsLeft = 3
        val captchasPassed = HashSet<String>()
    }

    /** A withdraw amount on offer; [captcha] and [phone] are the checks it asks for. */
    class WithdrawItem(val id: Int, val money: Double, val captcha: Boolean = false, val phone: Boolean = false) {
        val captchaId get() = "cap_$id"
    }

    // What the app config says; tests and the start may change it.
    @Volatile var toMainActivity: Int? = 0
    @Volatile var newMoneyText = "0.3"
    @Volatile var protocolRequired = true
    @Volatile var showSignIn = true
    @Volatile var storeKpSwitch = false
    @Volatile var xxlKpSwitch = true
    @Volatile var zfbRtaSwitch = false
    @Volatile var rtaTarget = false
    @Volatile var rtaMoney = 0.3
    @Volatile var dialogBottomAdSwitch = true
    @Volatile var startBalance = 1.0
    @Volatile var withdrawItems = listOf(WithdrawItem(1, 0.3), WithdrawItem(2, 1.0, captcha = true),
        WithdrawItem(3, 5.0, captcha = true, phone = true))

    private val users = HashMap<String, User>()
    private val alipayTargets = HashSet<String>()
    private val usedCodes = HashSet<String>()
    private val wxExchangedCodes = HashSet<String>()
    private val wxTokens = HashMap<String, String>()

    /** Each share report, in order: "<token>:<success>:<platform>:<position>". */
    val shares = CopyOnWriteArrayList<String>()

    /** Each login, in order: "wechat:<token>" or "alipay:<token>". */
    val logins = CopyOnWriteArrayList<String>()

    /** Each paid withdrawal, in order: "<token>:<withdraw_id>:<money>:<tx_type>". */
    val withdrawals = CopyOnWriteArrayList<String>()

    /** The last text-message code sent to each phone number. */
    val smsCodes = HashMap<String, String>()

    fun user(token: String): User? = synchronized(this) { users[token] }

    val url: String get() = "http://localhost:${server.address.port}/"

    fun stop() = server.stop(0)

    private fun handle(path: String, token: String, form: Map<String, String>): Pair<Int, Any?> = synchronized(this) {
        val user = users[token]
        when (path) {
            "/api/app/config" -> 200 to config(token, user)
            "/api/rta/check" -> 200 to mapOf("is_target" to rtaTarget)
            "/api/login/alipay_auth_info" -> {
                val target = UUID.randomUUID().toString()
                alipayTargets.add(target)
                200 to "apiname=com.alipay.account.auth&app_id=2021000000000000&target_id=$target"
            }
            "/api/login/alipay" -> {
                val code = form["auth_code"].orEmpty()
                if (code.isEmpty() || !alipayTargets.remove(form["auth_state"])) 400 to "授权已失效，请重新授权"
                else 200 to mapOf("token" to signIn("alipay", form["auth_uid"].orEmpty()).token)
            }
            "/api/login/wechat" -> {
                val code = form["code"].orEmpty()
                if (code.isEmpty() || !usedCodes.add(code)) 400 to "微信授权码无效"
                else {
                    val signed = signIn("wechat", code)
                    200 to mapOf("token" to signed.token, "nickname" to "微信用户" + signed.token.take(4))
                }
            }
            "/api/withdraw/rta" -> when {
                user == null -> 401 to "请先登录"
                user.rtaWithdrawn -> 400 to "奖励已提现"
                else -> {
                    user.rtaWithdrawn = true
                    200 to mapOf("money" to rtaMoney, "status" to 1)
                }
            }
            "/api/withdraw/config" -> 200 to mapOf("items" to withdrawItems.map { it.money })
            "/api/bind/wechat" -> when {
                user == null -> 401 to "请先登录"
                form["code"].isNullOrEmpty() || !usedCodes.add(form["code"]!!) -> 400 to "微信授权码无效"
                else -> {
                    user.wxBound = true
                    200 to mapOf("nickname" to "微信用户" + user.token.take(4), "headimgurl" to "")
                }
            }
            "/api/bind/alipay" -> when {
                user == null -> 401 to "请先登录"
                form["auth_code"].isNullOrEmpty() || !alipayTargets.remove(form["auth_state"]) -> 400 to "授权已失效，请重新授权"
                else -> {
                    user.zfbBound = true
                    200 to null
                }
            }
            "/api/captcha/verify" -> {
                val captchaId = form["captcha_id"].orEmpty()
                val passed = user != null && captchaId.isNotEmpty() && form["validate"].orEmpty().startsWith("validate:$captchaId:")
                if (passed) user!!.captchasPassed.add(captchaId)
                200 to mapOf("result" to passed)
            }
            "/api/captcha/error" -> if (user == null) 401 to "请先登录" else {
                user.captchaErrors++
                val out = user.captchaErrors >= 3
                200 to mapOf("captcha_verify_out" to out, "captcha_verify_out_text" to if (out) "验证失败次数过多，请明天再试" else "验证失败，请重试")
            }
            "/api/user/phone_auth" -> when {
                user == null || form["user_id"] != token -> 401 to "请先登录"
                form["token"].isNullOrEmpty() || form["access_code"].isNullOrEmpty() -> 400 to "本机号码校验失败"
                else -> {
                    user.phoneVerified = true
                    200 to null
                }
            }
            "/api/sms/send" -> {
                val phone = form["phone"].orEmpty()
                if (!phone.matches(Regex("1\\d{10}"))) 400 to "手机号格式不正确"
                else {
                    smsCodes[phone] = (100000..999999).random().toString()
                    200 to null
                }
            }
            "/api/sms/verify" -> when {
                user == null -> 401 to "请先登录"
                form["code"].isNullOrEmpty() || smsCodes[form["phone"]] != form["code"] -> 400 to "验证码错误"
                else -> {
                    user.phoneVerified = true
                    200 to null
                }
            }
            "/api/withdraw/submit" -> withdraw(user, form)
            "/api/redpaper/info" -> if (user == null) 401 to "请先登录" else 200 to redPaperInfo(user)
            "/api/redpaper/withdraw" -> {
                val item = withdrawItems.firstOrNull { it.id.toString() == form["id"] }
                withdraw(user, mapOf("withdraw_id" to form["id"].orEmpty(), "money" to item?.money.toString(), "tx_type" to form["pay_type"].orEmpty()))
            }
            "/api/pay/order" -> if (user == null) 401 to "请先登录" else 200 to mapOf("order_id" to form["order_id"], "paid" to false)
            "/api/share/report" -> if (user == null) 401 to "请先登录" else {
                shares.add("$token:${form["success"]}:${form["platform"]}:${form["position"]}")
                200 to null
            }
            "/sns/oauth2/access_token" -> {
                val code = form["code"].orEmpty()
                if (code.isEmpty() || form["grant_type"] != "authorization_code" || !wxExchangedCodes.add(code)) 200 to mapOf("errcode" to 40029, "errmsg" to "invalid code")
                else {
                    val accessToken = UUID.randomUUID().toString().replace("-", "")
                    wxTokens[accessToken] = "o" + code.hashCode().toUInt()
                    200 to mapOf("access_token" to accessToken, "expires_in" to 7200, "openid" to wxTokens[accessToken])
                }
            }
            "/sns/userinfo" -> {
                val openid = wxTokens[form["access_token"]]
                if (openid == null || openid != form["openid"]) 200 to mapOf("errcode" to 40001, "errmsg" to "invalid credential")
                else 200 to mapOf("openid" to openid, "nickname" to "微信用户" + openid.takeLast(4), "headimgurl" to "")
            }
            "/api/withdraw/page" -> if (user == null) 401 to "请先登录" else 200 to withdrawPage(user)
            "/api/withdraw/red" -> when {
                user == null -> 401 to "请先登录"
                user.redsLeft <= 0 -> 400 to "今日红包已发放完"
                else -> {
                    val red = (10..50).random() / 100.0
                    user.redsLeft--
                    user.balance += red
                    200 to mapOf("list" to mapOf("hongbao_money" to "%.2f".format(red), "hongbao_dw" to "元", "user_money" to user.balance))
                }
            }
            else -> 404 to "未知接口 $path"
        }
    }

    private fun withdraw(user: User?, form: Map<String, String>): Pair<Int, Any?> {
        val item = withdrawItems.firstOrNull { it.id.toString() == form["withdraw_id"] }
        val money = form["money"]?.toDoubleOrNull()
        return when {
            user == null -> 401 to "请先登录"
            item == null || money != item.money -> 400 to "提现金额有误"
            form["tx_type"] == "1" && !user.wxBound -> 400 to "请先绑定微信"
            form["tx_type"] == "2" && !user.zfbBound -> 400 to "请先绑定支付宝"
            form["tx_type"] != "1" && form["tx_type"] != "2" -> 400 to "请选择提现方式"
            item.captcha && item.captchaId !in user.captchasPassed -> 400 to "请先完成安全验证"
            item.phone && !user.phoneVerified -> 400 to "请先验证手机号"
            money > user.balance + 1e-9 -> 400 to "余额不足，提现失败"
            form["prepay"] == "1" -> 200 to mapOf("prepay" to UUID.randomUUID().toString(), "status" to 0)
            else -> {
                user.balance -= money
                user.captchasPassed.remove(item.captchaId)
                withdrawals.add("${user.token}:${item.id}:$money:${form["tx_type"]}")
                200 to mapOf("money" to money, "status" to 1, "is_big" to (money >= 5.0),
                    "withdraw_tips2" to "预计24小时内到账", "detx_btn_text" to "联系客服", "waiter_url" to "about:blank")
            }
        }
    }

    private fun withdrawPage(user: User) = mapOf(
        "money" to "%.2f".format(user.balance),
        "withdrawList" to withdrawItems.map {
            mapOf("money" to it.money.toString(), "dayVideo" to 0, "needVideo" to 0, "isBig" to (it.money >= 5.0),
                "tixian" to mapOf("withdraw_id" to it.id, "money" to it.money, "prepay" to 0, "type" to "feed",
                    "bind_wx" to user.wxBound, "bind_zfb" to user.zfbBound,
                    "is_verify_captcha" to (it.captcha && it.captchaId !in user.captchasPassed),
                    "is_verify_phone" to (it.phone && !user.phoneVerified), "captcha_id" to it.captchaId,
                    "verify_mode" to "MODE_CAPTCHA", "isNeedWithdrawVideo" to false))
        },
        "yzsm" to "大额提现需先完成安全验证",
        "txguizeUrl" to "about:blank",
        "txmx_url" to "about:blank",
        "kszq_remain_num" to user.redsLeft,
    )

    /** The yuanbao and red-paper pages' data: the amounts and the balance, as yuan, yuanbao and gold. */
    private fun redPaperInfo(user: User): Map<String, Any?> {
        val items = withdrawItems.map {
            mapOf("id" to it.id, "withdrawId" to it.id.toString(), "money" to it.money, "captchaId" to it.captchaId,
                "verifyMode" to "MODE_CAPTCHA", "isVerifyPhone" to if (it.phone && !user.phoneVerified) 1 else 0)
        }
        val yuan = "%.2f".format(user.balance)
        val coins = "%.0f".format(user.balance * 10000)
        val paysLeft = 5 - withdrawals.count { it.startsWith(user.token + ":") }
        return mapOf("lList" to mapOf("userYbList" to items, "userGoldList" to items),
            "userYbNum" to coins, "ybToYuan" to yuan, "ybGuiZeUrl" to "about:blank", "payNum2" to paysLeft,
            "isVerifyCaptcha" to withdrawItems.any { it.captcha },
            "goldToYuan" to yuan, "userGoldNum" to coins, "glGuiZeUrl" to "about:blank", "tiXianTaDayNum" to withdrawals.size,
            "sjtxSwitch" to false, "sjtxToday" to false, "payNum1" to paysLeft)
    }

    private fun config(token: String, user: User?): Map<String, Any?> {
        val config = linkedMapOf<String, Any?>(
            "store_kp_switch" to storeKpSwitch,
            "xxl_kp_switch" to xxlKpSwitch,
            "zfb_rta_switch" to zfbRtaSwitch,
            "is_rta_target" to rtaTarget,
            "rta_is_tx" to (user?.rtaWithdrawn ?: false),
            "is_show_zfb_sign_in" to showSignIn,
            "is_show_wechat_sign_in" to showSignIn,
            "liuliang_group_key" to "channel",
            "liuliang_group_value" to "default",
            "protocol_required" to protocolRequired,
            "to_main_activity" to toMainActivity,
            "dialog_bottom_ad_switch" to dialogBottomAdSwitch,
            // A token the server never gave out belongs to no session: the app must sign in again.
            "account_status" to if (token.isNotEmpty() && user == null) "reLoad" else "",
            "user_data" to mapOf(
                "is_new" to if (user == null) 1 else 0,
                "new_money_text" to newMoneyText,
                "nuser_red_dw" to "元",
                "money_text" to if (newMoneyText.isEmpty()) "" else "<b>$newMoneyText</b>元",
                "delay_show_newer_close_duration" to 3,
                "newer_auto_take_duration" to 5,
                "nuser_ad_switch" to true,
            ),
        )
        return config
    }

    /** Signs a user in as the login endpoints do. */
    fun signIn(via: String, account: String): User = synchronized(this) {
        val existing = users.values.firstOrNull { it.via == via && it.account == account && via == "alipay" }
        val user = existing ?: User(UUID.randomUUID().toString().replace("-", ""), via, account, startBalance)
        users[user.token] = user
        logins.add("$via:${user.token}")
        return user
    }

    private fun exchange(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = (ex.requestURI.rawQuery.orEmpty() + "&" + body).split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val (code, result) = handle(ex.requestURI.path, ex.requestHeaders.getFirst("token").orEmpty(), form)
        val envelope = if (ex.requestURI.path.startsWith("/sns/")) result else if (code == 200) mapOf("code" to 200, "msg" to "success", "data" to result)
        else mapOf("code" to code, "msg" to result, "data" to null)
        val bytes = gson.toJson(envelope).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val gson = Gson()

        /** Starts a server on a free loopback port. */
        @JvmStatic
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val backend = BackendServer(http)
            http.createContext("/") { backend.exchange(it) }
            http.start()
            return backend
        }
    }
}
