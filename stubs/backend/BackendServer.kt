// Stand-in for the app's backend server, which can't be had here: a small JDK HTTP server that
// answers the app's form POSTs with the envelope {code, msg, data}. Its state lives in memory, so
// each answer follows from the requests before it. The start and the tests run it on a free local
// port and point the app's KEY_BASE_URL setting at it. It also stands in for WeChat's OAuth host
// (paths under /sns/, answered in WeChat's own JSON), which the KEY_WECHAT_BASE_URL setting points at.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class BackendServer private constructor(private val server: HttpServer) {

    /** A signed-in user; [via] is "wechat" or "alipay". */
    class User(val token: String, val via: String, val account: String, balance: Double) {
        /** Kept to the 1/10000 yuan that gold pays, so a balance paid out in full is 0. */
        var balance = balance
            set(value) {
                field = BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).toDouble()
            }
        var rtaWithdrawn = false
        var wxBound = via == "wechat"
        var zfbBound = via == "alipay"
        var phoneVerified = false
        var captchaErrors = 0
        var redsLeft = 3
        var drawsLeft = 3
        var lotteryRed: Double? = null
        /** Whether a cash cell of the draw has been paid out to the user. */
        var drawPaidOut = false
        var gold = 0
        var goldLeft = 10
        val captchasPassed = HashSet<String>()
        var yb = 0.0
        var circles = 0
        var newUserRedTaken = false
        var ybOfferOpen = true
        var ybReopenAt = 0L
        val circleOffers = HashMap<String, Pair<Double, Double>>()
        // The seven-day sign-in withdrawal: days withdrawn, and whether today's is.
        var signDays = 0
        var signedToday = false
        // The clock-in round: days clocked in before today, today's clock-in and the claimed days.
        var clockInDays = 0
        var clockedToday = false
        val clockInClaimed = HashSet<Int>()
        var coupons = 0
        var envelopes = List(6) { Envelope("hb${it + 1}", (it + 1) % 2, it / 2 % 2, 0.1 * (it + 1), 100 * (it + 1)) }
        var newerRedTaken = false
        var groupRedsTaken = 0
        var speedRedsSent = 0
        var olderPagesSent = 0
        /** The event of each reward video watched, in order. */
        val adRewards = ArrayList<String>()
    }

    /** A red envelope sent into chat group [group]; each user takes from it once, before [expiresAt]. */
    class Red(val id: String, val group: Int, val money: Double, val expiresAt: Long) {
        val receivers = arrayListOf("阿杰" to 0.18, "王姐" to 0.26)
        val takenBy = HashSet<String>()
    }

    /** A red envelope in the user's group: type 1 pays [money] after an ad (full-screen for adType 0), 0 gives [gold] coupons. */
    class Envelope(val id: String, val type: Int, val adType: Int, val money: Double, val gold: Int) {
        var opened = false
        var doubled = false
    }

    /** A news channel with its items' titles. */
    class NewsType(val key: String, val name: String, val titles: List<String>)

    /**
     * A withdraw amount on offer; [captcha] and [phone] are the checks it asks for, [needVideo] the
     * withdraw videos to watch first. On the red-paper page a [locked] amount (its text says how it
     * unlocks) shows once an unlock video is watched, unless it unlocks at tomorrow's login, and
     * [type] "random" pays a random amount; on the feed page [prepay] submits it ahead of the
     * checks, with a reward video after when [prepayVideo].
     */
    class WithdrawItem(val id: Int, val money: Double, val captcha: Boolean = false, val phone: Boolean = false,
                       val needVideo: Int = 0, val locked: String? = null, val type: String = "",
                       val prepay: Boolean = false, val prepayVideo: Boolean = false) {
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
    /** The gold of each day of a clock-in round; 10000 gold make 1 yuan of balance. */
    @Volatile var clockInGold = listOf(100, 200, 300, 400, 500, 600, 2000)
    @Volatile var withdrawItems = listOf(WithdrawItem(1, 0.3), WithdrawItem(2, 1.0, captcha = true),
        WithdrawItem(3, 5.0, captcha = true, phone = true))
    /** The red-paper (红包) and yuanbao (元宝) pages' amounts, and whether the red-paper page offers 看视频领红包. */
    @Volatile var redPaperItems = withdrawItems
    @Volatile var ybItems = withdrawItems
    @Volatile var sjtxSwitch = false

    // The home page: reward circles, the yuanbao offer and the barrage.
    @Volatile var circleSeconds = 30
    @Volatile var circlesPerRed = 3
    @Volatile var circleVideoType = 0
    @Volatile var ybNum = 100.0
    @Volatile var ybSeconds = 60
    @Volatile var ybReopenSeconds = 120
    /** The yuanbao page's rate: how many yuanbao make 1 yuan. */
    @Volatile var ybPerYuan = 10000
    @Volatile var tanNames = listOf("小林", "阿美", "老王")
    /** The chat groups the feed home lists, by group type. */
    @Volatile var groupNames = mapOf(1 to "新人好礼群", 2 to "红包福利群", 3 to "拼手速群")
    /** The videos the chat group's cash-payout entry asks for (0 hides it). */
    @Volatile var groupVideoNum = 0
    /** The message type of the chat group's feed message (4, an ad). */
    @Volatile var feedMessageType = 4
    /** What each day of the seven-day sign-in withdrawal pays; from [signPhoneFrom] yuan it asks for the phone check. */
    @Volatile var signInMoney = listOf(0.3, 0.5, 0.5, 0.8, 1.0, 1.2, 1.5)
    @Volatile var signPhoneFrom = 1.0
    /** Whether the home page's popup queue opens the sign-in popup: today's offer, or today's paid amount once withdrawn. */
    @Volatile var signPopup = true
    @Volatile var newsTypes = listOf(NewsType("__all__", "推荐", listOf("城市新开三条公交线路", "今年秋粮收购开始")),
        NewsType("news_tech", "科技", listOf("新一代手机芯片发布", "家用机器人走进社区")),
        NewsType("news_sports", "体育", listOf("全民健身周末开跑", "少年足球联赛收官")))
    @Volatile var permissionSettings = listOf(
        mapOf("name" to "日历", "desc" to "用于添加打卡提醒", "permission" to "android.permission.WRITE_CALENDAR"),
        mapOf("name" to "电话", "desc" to "用于本机号码一键验证", "permission" to "android.permission.READ_PHONE_STATE"))
    // The nine-grid draw: the cells (go_num 1-9, 5 the start button) that pay cash, and the next
    // cell a draw lands on (a random one when null).
    @Volatile var lotteryCashCells = setOf(7)
    @Volatile var lotteryCash = 0.3
    /** The checks a cash cell's payout asks for. */
    @Volatile var lotteryCaptcha = false
    @Volatile var lotteryPhone = false
    @Volatile var lotteryAdNum = 0
    @Volatile var nextGoNum: Int? = null
    private val lotteryItems = ArrayList<WithdrawItem>()

    /** Each draw, in order: "<token>:<go_num>". */
    val lotteryDraws = CopyOnWriteArrayList<String>()

    private val users = HashMap<String, User>()
    private val reds = HashMap<String, Red>()
    private var chatMessages = 0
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
                    // With a signed-in user's token, WeChat is bound to that user, who keeps the session.
                    val signed = if (user == null) signIn("wechat", code) else user.also {
                        it.wxBound = true
                        logins.add("wechat:$token")
                    }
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
            "/api/lottery/nine" -> when {
                user == null -> 401 to "请先登录"
                form["type"] != "2" -> 200 to mapOf("cj_data" to lotteryCells(), "jlsp_num" to "$lotteryAdNum", "remain_num" to user.drawsLeft)
                user.drawsLeft <= 0 -> 400 to "今日抽奖次数已用完"
                else -> 200 to draw(user)
            }
            "/api/lottery/red" -> when {
                user == null -> 401 to "请先登录"
                user.lotteryRed == null -> 400 to "红包已领取"
                else -> {
                    val red = user.lotteryRed!!
                    user.lotteryRed = null
                    user.balance += red
                    200 to mapOf("list" to mapOf("hongbao_money" to "%.2f".format(red), "hongbao_dw" to "元", "user_money" to user.balance))
                }
            }
            "/api/lottery/gold" -> when {
                user == null -> 401 to "请先登录"
                user.goldLeft <= 0 -> 400 to "done"
                else -> {
                    val gold = (100..500).random()
                    user.goldLeft--
                    user.gold += gold
                    user.balance += gold / 10000.0
                    200 to mapOf("gold" to gold, "reward_text" to "", "user_money" to user.balance, "jindu_num" to (10 - user.goldLeft) * 10)
                }
            }
            "/api/lottery/coin" -> if (user == null) 401 to "请先登录" else 200 to mapOf("gold" to 0, "user_gold" to user.gold,
                "user_money" to user.balance, "btn_text" to "继续赚钱", "reward_text" to "", "jiaobiao_text" to "翻倍",
                "jindu_num" to (10 - user.goldLeft) * 10, "is_finish" to (user.goldLeft <= 0))
            "/api/redpaper/info" -> if (user == null) 401 to "请先登录" else 200 to redPaperInfo(user)
            // Kind "2" withdraws from the yuanbao page, paid out of the user's yuanbao.
            "/api/redpaper/withdraw" -> {
                val items = if (form["kind"] == "2") ybItems else redPaperItems
                val item = items.firstOrNull { it.id.toString() == form["id"] }
                withdraw(user, mapOf("withdraw_id" to form["id"].orEmpty(), "money" to item?.money.toString(), "tx_type" to form["pay_type"].orEmpty()),
                    items, fromYb = form["kind"] == "2")
            }
            "/api/pay/order" -> if (user == null) 401 to "请先登录" else 200 to mapOf("order_id" to form["order_id"], "paid" to false)
            "/api/share/report" -> if (user == null) 401 to "请先登录" else {
                shares.add("$token:${form["success"]}:${form["platform"]}:${form["position"]}")
                200 to null
            }
            "/sns/oauth2/access_token" -> {
                val code = form["code"].orEmpty()
                // WeChat's own code exchange also requires the app's appid and secret, but this
                // stub reads neither and checks only that the code is new and grant_type is
                // authorization_code.
                if (code.isEmpty() || form["grant_type"] != "authorization_code" || !wxExchangedCodes.add(code)) 200 to mapOf("errcode" to 40029, "errmsg" to "invalid code")
                else {
                    val accessToken = UUID.randomUUID().toString().replace("-", "")
                    // Every code gets its own openid here, so one WeChat user who signs in twice
                    // gets two openids. WeChat instead keeps a user's openid the same within one
                    // app.
                    wxTokens[accessToken] = "o" + code.hashCode().toUInt()
                    // WeChat's answer also carries refresh_token and scope, which this stub leaves
                    // out.
                    200 to mapOf("access_token" to accessToken, "expires_in" to 7200, "openid" to wxTokens[accessToken])
                }
            }
            "/sns/userinfo" -> {
                val openid = wxTokens[form["access_token"]]
                if (openid == null || openid != form["openid"]) 200 to mapOf("errcode" to 40001, "errmsg" to "invalid credential")
                else 200 to mapOf("openid" to openid, "nickname" to "微信用户" + openid.takeLast(4), "headimgurl" to "")
            }
            "/api/home/main" -> if (user == null) 401 to "请先登录" else 200 to mapOf("userName" to "用户" + user.token.take(4),
                "userPic" to "", "userMoney" to user.balance, "kefuUrl" to "about:blank", "cpadSwitchMrscjrsy" to 0,
                "hbTxTask" to mapOf("lqNum" to user.groupRedsTaken, "totalNum" to 5), "bind_wx" to user.wxBound,
                "list" to groupNames.map { mapOf("type" to it.key, "name" to it.value) })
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
            "/api/sign/popup" -> {
                val day = user?.let { it.signDays + if (it.signedToday) 0 else 1 }
                when {
                    user == null || day == null -> 401 to "请先登录"
                    day > signInMoney.size -> 200 to null
                    else -> 200 to mapOf("day" to day, "money" to plain(signInMoney[day - 1]), "rule_url" to "${url}sign_rule", "is_tx" to user.signedToday)
                }
            }
            "/api/sign/info" -> when {
                user == null -> 401 to "请先登录"
                user.signedToday || user.signDays >= signInMoney.size -> 400 to "今日已提现，明天再来"
                form["day"] != "${user.signDays + 1}" -> 400 to "签到天数有误"
                else -> 200 to mapOf("money" to plain(signInMoney[user.signDays]), "type" to "sign_in", "withdraw_id" to "sign_${user.signDays + 1}",
                    "pay_type" to if (user.wxBound) "1" else "2", "is_verify_captcha" to true, "captcha_id" to SIGN_CAPTCHA,
                    "is_verify_phone" to (signInMoney[user.signDays] >= signPhoneFrom && !user.phoneVerified))
            }
            "/api/sign/withdraw" -> signInWithdraw(user, form)
            "/api/home/page" -> if (user == null) 401 to "请先登录" else 200 to homePage(user, form["mode"])
            "/api/home/red_packet" -> when {
                user == null -> 401 to "请先登录"
                form["red_id"] == "0" && user.circles + 1 >= circlesPerRed -> 400 to "转满全部圈数后领取大红包"
                form["red_id"] == "0" -> {
                    user.circles++
                    user.balance += 0.01
                    200 to mapOf("gold" to "0.01", "yb" to "0")
                }
                else -> payOffer(user, form["red_id"], 1)
            }
            "/api/home/circle_red" -> when {
                user == null -> 401 to "请先登录"
                form["reward_id"] != "0.9" -> payOffer(user, form["red_id"], 2)
                user.circles + 1 < circlesPerRed -> 400 to "还未转满"
                else -> {
                    val id = UUID.randomUUID().toString()
                    user.circleOffers[id] = 0.05 to 50.0
                    200 to mapOf("red_id" to id, "vedio_type" to circleVideoType, "ad_type_control" to 1, "gold" to "0.05", "yb" to "50")
                }
            }
            "/api/home/circle_yb" -> when {
                user == null -> 401 to "请先登录"
                !user.ybOfferOpen -> 400 to "元宝奖励已失效"
                else -> {
                    user.yb += ybNum
                    closeYbOffer(user)
                    200 to mapOf("yb" to plain(ybNum))
                }
            }
            "/api/home/new_user_red" -> when {
                user == null -> 401 to "请先登录"
                user.newUserRedTaken -> 400 to "新人红包已领取"
                else -> {
                    user.newUserRedTaken = true
                    user.balance += newMoneyText.toDouble()
                    200 to mapOf("hongbao_gold" to newMoneyText)
                }
            }
            // A watched reward video reports its ad position and event; event 1048 is the day's clock-in.
            "/api/ad/reward" -> if (user == null) 401 to "请先登录" else {
                user.adRewards.add(form["event"].orEmpty())
                if (form["event"] == "1048") user.clockedToday = true
                200 to null
            }
            "/api/clockin/info" -> if (user == null) 401 to "请先登录" else 200 to clockIn(user)
            "/api/clockin/receive" -> {
                val today = user?.let { minOf(it.clockInDays, clockInGold.size - 1) }
                when {
                    user == null || today == null -> 401 to "请先登录"
                    form["id"] != "${today + 1}" || !user.clockedToday -> 400 to "今日还未打卡"
                    !user.clockInClaimed.add(today) -> 400 to "奖励已领取"
                    else -> {
                        user.balance += clockInGold[today] / 10000.0
                        200 to mapOf("gold" to clockInGold[today])
                    }
                }
            }
            "/api/news/types" -> 200 to newsTypes.map { mapOf("name" to it.name, "key" to it.key) }
            "/api/news/list" -> {
                val index = newsTypes.indexOfFirst { it.key == form["category"] }
                if (index < 0) 400 to "频道不存在"
                else 200 to newsTypes[index].titles.mapIndexed { i, title ->
                    mapOf("group_id" to index * 1000 + i, "title" to title, "source" to newsTypes[index].name + "频道")
                }
            }
            "/api/permission/settings" -> 200 to mapOf("rs_text" to permissionSettings)
            "/api/hongbao/list" -> if (user == null) 401 to "请先登录" else 200 to mapOf("money" to "%.2f".format(user.balance),
                "list" to user.envelopes.mapIndexed { i, it -> mapOf("hongbao_id" to it.id, "name" to "群友${i + 1}", "opened" to it.opened) })
            "/api/hongbao/open" -> envelope(user, form) { 200 to mapOf("hongbao_type" to it.type, "hongbao_ad_type" to it.adType) }
            "/api/hongbao/award" -> envelope(user, form, type = 1) {
                it.opened = true
                user!!.balance += it.money
                200 to "%.2f".format(it.money)
            }
            "/api/hongbao/coupon" -> envelope(user, form, type = 0) {
                it.opened = true
                user!!.coupons += it.gold
                200 to coupons(user, it.gold)
            }
            "/api/hongbao/double" -> when (val envelope = user?.envelopes?.firstOrNull { it.id == form["hongbao_id"] && it.type == 0 }) {
                null -> 400 to "红包不存在"
                else -> if (!envelope.opened || envelope.doubled) 400 to "奖励已领取" else {
                    envelope.doubled = true
                    user!!.coupons += envelope.gold
                    200 to coupons(user, envelope.gold * 2)
                }
            }
            "/api/hongbao/withdraw_info" -> if (user == null) 401 to "请先登录" else 200 to mapOf("bind_zfb" to user.zfbBound,
                "money" to "%.2f".format(user.balance), "tixian_gui_ze" to mapOf("type" to "hongbao", "captcha_id" to HONGBAO_CAPTCHA,
                    "is_verify_captcha" to true, "is_verify_phone" to (user.balance >= 5.0 && !user.phoneVerified)))
            "/api/hongbao/withdraw" -> hongBaoWithdraw(user, form)
            else -> if (path.startsWith("/api/chat_group/")) chatGroup(path.removePrefix("/api/chat_group/"), user, form)
                else 404 to "未知接口 $path"
        }
    }

    private val members = listOf("小红", "阿杰", "王姐", "李叔")

    private fun text(msg: String) = mapOf("type" to 2, "name" to members[chatMessages++ % members.size], "touxiang" to "", "msg" to msg)

    private fun red(group: Int, hbType: Int, expire: Int? = null): Map<String, Any?> {
        val red = Red(UUID.randomUUID().toString(), group, (10..99).random() / 100.0,
            if (expire == null) Long.MAX_VALUE else System.currentTimeMillis() + expire * 1000L)
        reds[red.id] = red
        return mapOf("type" to 1, "hongbao_id" to red.id, "hb_type" to hbType, "ad_status" to 0, "expire" to expire,
            "name" to members[0], "touxiang" to "", "msg" to "恭喜发财，大吉大利")
    }

    private fun money(user: User) = "%.2f".format(user.balance)

    /** The cash-payout task of the draw: [watched] of [videoNum] videos, the draws left, and 1 once the draw paid cash. */
    private fun cashTask(user: User, videoNum: Int, watched: Int) = mapOf("video_num" to videoNum, "user_video_num" to watched,
        "sy_dk_num" to user.drawsLeft, "has_de_tx" to if (user.drawPaidOut) 1 else 0)

    /** The chat group's cash-payout task: its videos are the group's reds taken. */
    private fun groupTask(user: User) = cashTask(user, groupVideoNum, user.groupRedsTaken)

    private fun progress(user: User) = mapOf("user_money" to money(user), "ew_tx_task" to groupTask(user),
        "hb_tx_task" to mapOf("lqNum" to user.groupRedsTaken, "totalNum" to 5))

    private fun taken(user: User, money: Double, group: Int, id: String?, receivers: List<Pair<String, Double>>): Map<String, Any?> {
        user.balance += money
        if (id != null) user.groupRedsTaken++
        return mapOf("hongbao_id" to id, "hongbao_money" to "%.2f".format(money), "user_money" to money(user),
            "group_name" to groupNames[group], "name" to members[0], "touxiang" to "", "msg" to "恭喜发财，大吉大利",
            "list" to (receivers + ("我" to money)).map { mapOf("name" to it.first, "money" to "%.2f".format(it.second)) })
    }

    /** The chat group: its pages, bot messages and the reds kept in [reds]. */
    private fun chatGroup(path: String, user: User?, form: Map<String, String>): Pair<Int, Any?> {
        if (user == null) return 401 to "请先登录"
        val group = form["group_type"]?.toIntOrNull() ?: 1
        return when (path) {
            "page" -> {
                val list = when {
                    form["type"] == "2" -> if (user.olderPagesSent++ < 2) listOf(text("早上好"), text("今天手气不错")) else emptyList()
                    group == 1 -> listOf(text("欢迎新朋友"), red(1, if (user.newerRedTaken) 1 else 3), text("快抢红包"))
                    group == 3 -> listOf(text("拼手速开始"), red(3, 2, 10).also { user.speedRedsSent++ })
                    else -> listOf(text("大家好"), red(2, 2), text("谢谢老板"))
                }
                200 to progress(user) + groupTask(user) + mapOf("list" to list, "people_num" to 480 + group * 10,
                    "finish" to (group == 3 && user.speedRedsSent >= 3), "appear_ad_msg_num" to 3, "static_oper_time" to 3, "ad_msg_rate" to 5)
            }
            "random_message" -> 200 to mapOf("list" to listOf(
                if (form["msg_type"] == "0" && chatMessages % 4 == 3) red(group, 1) else text("又有红包啦")))
            "message_back" -> 200 to mapOf("list" to listOf(text("收到，欢迎常来")))
            "feed_message" -> 200 to mapOf("list" to listOf(mapOf("type" to feedMessageType, "name" to "推荐")))
            "next_red" -> if (user.speedRedsSent >= 3) 200 to mapOf("finish" to true, "list" to emptyList<Any>())
                else 200 to mapOf("finish" to false, "list" to listOf(red(3, 2, 10).also { user.speedRedsSent++ }))
            "newer_red_expire" -> 200 to mapOf("is_expire" to user.newerRedTaken)
            "take_newer_red" -> if (user.newerRedTaken) 400 to "红包已领取" else {
                user.newerRedTaken = true
                200 to taken(user, 0.3, 1, null, emptyList())
            }
            "take_red" -> {
                val red = reds[form["hongbao_id"]]
                when {
                    red == null -> 400 to "红包不存在"
                    System.currentTimeMillis() > red.expiresAt -> 400 to "红包已过期"
                    !red.takenBy.add(user.token) -> 400 to "红包已领取"
                    else -> 200 to taken(user, red.money, red.group, red.id, red.receivers)
                }
            }
            "refresh" -> 200 to progress(user)
            else -> 404 to "未知接口 $path"
        }
    }

    private fun withdraw(user: User?, form: Map<String, String>, items: List<WithdrawItem> = withdrawItems + lotteryItems,
                         fromYb: Boolean = false): Pair<Int, Any?> {
        val item = items.firstOrNull { it.id.toString() == form["withdraw_id"] }
        val money = form["money"]?.toDoubleOrNull()
        return when {
            user == null -> 401 to "请先登录"
            item == null || money != item.money -> 400 to "提现金额有误"
            form["tx_type"] == "1" && !user.wxBound -> 400 to "请先绑定微信"
            form["tx_type"] == "2" && !user.zfbBound -> 400 to "请先绑定支付宝"
            form["tx_type"] != "1" && form["tx_type"] != "2" -> 400 to "请选择提现方式"
            money > (if (fromYb) user.yb / ybPerYuan else user.balance) + 1e-9 -> 400 to "余额不足，提现失败"
            form["prepay"] == "1" -> 200 to mapOf("prepay" to UUID.randomUUID().toString(), "status" to 0)
            item.captcha && item.captchaId !in user.captchasPassed -> 400 to "请先完成安全验证"
            item.phone && !user.phoneVerified -> 400 to "请先验证手机号"
            else -> {
                if (fromYb) user.yb -= money * ybPerYuan else user.balance -= money
                if (lotteryItems.remove(item)) user.drawPaidOut = true
                user.captchasPassed.remove(item.captchaId)
                withdrawals.add("${user.token}:${item.id}:$money:${form["tx_type"]}")
                200 to mapOf("money" to money, "status" to 1, "is_big" to (money >= 5.0),
                    "withdraw_tips2" to "预计24小时内到账", "detx_btn_text" to "联系客服", "waiter_url" to "about:blank")
            }
        }
    }

    /** Pays today's sign-in money once its captcha (and, from [signPhoneFrom] yuan, the phone check) passed. */
    private fun signInWithdraw(user: User?, form: Map<String, String>): Pair<Int, Any?> {
        val money = user?.let { signInMoney.getOrNull(it.signDays) }
        return when {
            user == null -> 401 to "请先登录"
            user.signedToday || money == null -> 400 to "今日已提现，明天再来"
            form["withdraw_id"] != "sign_${user.signDays + 1}" || form["money"]?.toDoubleOrNull() != money -> 400 to "提现金额有误"
            form["pay_type"] == "1" && !user.wxBound || form["pay_type"] == "2" && !user.zfbBound -> 400 to "请先绑定提现账户"
            SIGN_CAPTCHA !in user.captchasPassed -> 400 to "请先完成安全验证"
            money >= signPhoneFrom && !user.phoneVerified -> 400 to "请先验证手机号"
            else -> {
                user.signDays++
                user.signedToday = true
                user.captchasPassed.remove(SIGN_CAPTCHA)
                withdrawals.add("${user.token}:sign_${user.signDays}:$money:${form["pay_type"]}")
                200 to mapOf("money" to plain(money))
            }
        }
    }

    /** Pays the circle offer [redId], [times] its gold and yuanbao; the circles start again. */
    private fun payOffer(user: User, redId: String?, times: Int): Pair<Int, Any?> {
        val (gold, yb) = user.circleOffers.remove(redId) ?: return 400 to "红包已领取"
        user.balance += gold * times
        user.yb += yb * times
        user.circles = 0
        return 200 to mapOf("gold" to plain(gold * times), "yb" to plain(yb * times))
    }

    private fun plain(value: Double) = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    private fun closeYbOffer(user: User) {
        user.ybOfferOpen = false
        user.ybReopenAt = System.currentTimeMillis() + ybReopenSeconds * 1000L
    }

    /** Mode "1": the yuanbao offer's countdown ran out; it opens again [ybReopenSeconds] later. */
    private fun homePage(user: User, mode: String?): Map<String, Any?> {
        if (mode == "1" && user.ybOfferOpen) closeYbOffer(user)
        val reopenIn = ((user.ybReopenAt - System.currentTimeMillis() + 999) / 1000).toInt()
        if (!user.ybOfferOpen && reopenIn <= 0) user.ybOfferOpen = true
        return mapOf("gold" to user.balance, "gold_dan_wei" to "元", "ybgold" to user.yb, "ybgold_dan_wei" to "元宝",
            "is_view" to if (user.ybOfferOpen) 1 else 0, "ybjl_num" to ybNum.toInt(), "ybjl_time" to ybSeconds,
            "ybjlcx_time" to if (user.ybOfferOpen) 0 else reopenIn,
            "gl_tixian" to if (user.balance >= 0.3) "满<b>0.3</b>元可提现" else "", "yb_tixian" to "",
            "zqj_time" to circleSeconds, "zqj_num" to circlesPerRed, "circles_num" to user.circles, "zj_kai_guan" to 1,
            "sign_icon_switch" to (user.signDays < signInMoney.size && !user.signedToday), "sign_pop_switch" to signPopup,
            "sign_total_money" to plain(signInMoney.sum()),
            // The cash-payout entry: its videos are the circles watched.
            "ew_tx_task" to cashTask(user, circlesPerRed, user.circles),
            "tan" to tanNames.mapIndexed { i, name -> mapOf("name" to "${name}刚刚提现了0.3元", "pic" to "${url}avatar/$i.png") })
    }

    /** Runs [open] on the user's unopened envelope named in the form (of [type] when given). */
    private fun envelope(user: User?, form: Map<String, String>, type: Int? = null, open: (Envelope) -> Pair<Int, Any?>): Pair<Int, Any?> {
        val envelope = user?.envelopes?.firstOrNull { it.id == form["hongbao_id"] && (type == null || it.type == type) }
        return when {
            user == null -> 401 to "请先登录"
            envelope == null -> 400 to "红包不存在"
            envelope.opened -> 400 to "红包已领取"
            else -> open(envelope)
        }
    }

    private fun coupons(user: User, gold: Int) = mapOf("list" to mapOf("gold" to gold,
        "duanhuan_title" to "已有<font color='#E8443A'>${user.coupons}</font>红包券", "ad_buttom_text" to "看视频翻倍得${gold * 2}红包券",
        "baodi_text" to "保底$gold"))

    /** Step 1 checks the red-envelope withdrawal; step 2, once its captcha is passed, pays the balance out to Alipay. */
    private fun hongBaoWithdraw(user: User?, form: Map<String, String>): Pair<Int, Any?> {
        val money = form["money"]?.toDoubleOrNull()
        return when {
            user == null -> 401 to "请先登录"
            !user.zfbBound -> 400 to "请先绑定支付宝"
            money == null || money <= 0 -> 400 to "暂无可提现的红包"
            money > user.balance + 1e-9 -> 400 to "余额不足，提现失败"
            user.balance >= 5.0 && !user.phoneVerified -> 400 to "请先验证手机号"
            form["step"] == "1" -> 200 to mapOf("money" to "%.2f".format(money))
            HONGBAO_CAPTCHA !in user.captchasPassed -> 400 to "请先完成安全验证"
            else -> {
                user.balance -= money
                user.captchasPassed.remove(HONGBAO_CAPTCHA)
                withdrawals.add("${user.token}:hongbao:$money:2")
                200 to mapOf("money" to "%.2f".format(money))
            }
        }
    }

    private fun lotteryCells() = (1..9).map {
        mapOf("type" to if (it == 5) "抽奖" else if (it in lotteryCashCells) "现金" else "红包", "img" to "")
    }

    /** A draw: the cell it lands on pays cash as a withdraw item, or a red packet kept for the taking. */
    private fun draw(user: User): Map<String, Any?> {
        val goNum = nextGoNum ?: listOf(1, 2, 3, 4, 6, 7, 8, 9).random()
        user.drawsLeft--
        lotteryDraws.add("${user.token}:$goNum")
        val cash = goNum in lotteryCashCells
        val item = WithdrawItem(1000 + lotteryDraws.size, if (cash) lotteryCash else 0.0, lotteryCaptcha, lotteryPhone)
        if (cash) lotteryItems.add(item) else user.lotteryRed = (10..50).random() / 100.0
        return mapOf("cj_data" to lotteryCells(), "go_num" to goNum, "remain_num" to user.drawsLeft, "jlsp_num" to "$lotteryAdNum",
            "tixian" to mapOf("money" to item.money, "withdraw_id" to item.id, "type" to "nine_lottery", "bind_wx" to user.wxBound,
                "bind_zfb" to user.zfbBound, "is_verify_captcha" to item.captcha, "is_verify_phone" to (item.phone && !user.phoneVerified),
                "captcha_id" to item.captchaId))
    }

    private fun withdrawPage(user: User) = mapOf(
        "money" to "%.2f".format(user.balance),
        "withdrawList" to withdrawItems.map {
            mapOf("money" to it.money.toString(), "dayVideo" to user.adRewards.count { event -> event == FEED_WITHDRAW_VIDEO },
                "needVideo" to it.needVideo, "isBig" to (it.money >= 5.0),
                "tixian" to mapOf("withdraw_id" to it.id, "money" to it.money, "prepay" to if (it.prepay) 1 else 0, "type" to "feed",
                    "bind_wx" to user.wxBound, "bind_zfb" to user.zfbBound,
                    "is_verify_captcha" to (it.captcha && it.captchaId !in user.captchasPassed),
                    "is_verify_phone" to (it.phone && !user.phoneVerified), "captcha_id" to it.captchaId,
                    "verify_mode" to "MODE_CAPTCHA", "isNeedWithdrawVideo" to it.prepayVideo))
        },
        "yzsm" to "大额提现需先完成安全验证",
        "txguizeUrl" to "about:blank",
        "txmx_url" to "about:blank",
        "kszq_remain_num" to user.redsLeft,
    )

    /** The clock-in page: each day's status (0 ahead, 1 claimable, 2 claimed, 3 missed), the streak and today's id. */
    private fun clockIn(user: User): Map<String, Any?> {
        val today = minOf(user.clockInDays, clockInGold.size - 1)
        val streak = user.clockInDays + if (user.clockedToday) 1 else 0
        val days = clockInGold.mapIndexed { i, gold ->
            val status = when {
                i in user.clockInClaimed -> 2
                i < today -> 3
                i == today && user.clockedToday -> 1
                else -> 0
            }
            mapOf("id" to i + 1, "day" to "第${i + 1}天", "gold" to gold, "isNow" to (i == today), "status" to status)
        }
        return mapOf("dakaList" to days, "lxDaka" to streak, "successNum" to users.values.count { it.clockedToday },
            "jindu" to mapOf("start" to streak, "end" to clockInGold.size), "isNowId" to today + 1,
            "guiZeUrl" to "about:blank")
    }

    /** The yuanbao and red-paper pages' data: the amounts, the yuanbao and the balance as yuan and gold. */
    private fun redPaperInfo(user: User): Map<String, Any?> {
        val unlocked = UNLOCK_VIDEO in user.adRewards
        val item = { it: WithdrawItem ->
            mapOf("id" to it.id, "withdrawId" to it.id.toString(), "money" to it.money, "type" to it.type, "captchaId" to it.captchaId,
                "verifyMode" to "MODE_CAPTCHA", "isVerifyPhone" to if (it.phone && !user.phoneVerified) 1 else 0,
                "showMoney" to (it.locked == null || unlocked && it.locked != TOMORROW_UNLOCK), "explText" to it.locked.orEmpty(),
                "dayVideo" to user.adRewards.count { event -> event == ADD_WITHDRAW_VIDEO }, "needVideo" to it.needVideo)
        }
        val yuan = "%.2f".format(user.balance)
        val coins = "%.0f".format(user.balance * 10000)
        val paysLeft = 5 - withdrawals.count { it.startsWith(user.token + ":") }
        return mapOf("lList" to mapOf("userYbList" to ybItems.map(item), "userGoldList" to redPaperItems.map(item)),
            "userYbNum" to plain(user.yb), "ybToYuan" to "%.2f".format(user.yb / ybPerYuan), "ybGuiZeUrl" to "about:blank", "payNum2" to paysLeft,
            "isVerifyCaptcha" to (redPaperItems + ybItems).any { it.captcha },
            "goldToYuan" to yuan, "userGoldNum" to coins, "glGuiZeUrl" to "about:blank", "tiXianTaDayNum" to withdrawals.size,
            "sjtxSwitch" to sjtxSwitch, "sjtxToday" to unlocked, "payNum1" to paysLeft)
    }

    private fun config(token: String, user: User?): Map<String, Any?> {
        return linkedMapOf<String, Any?>(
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
            "ssp_cp_switch" to false,
            "auto_jump_time" to 5,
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
        if (ex.requestURI.path.startsWith("/avatar/")) return avatar(ex)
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

    /** A small avatar picture for the barrage. */
    private fun avatar(ex: HttpExchange) {
        val bytes = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val gson = Gson()
        private const val HONGBAO_CAPTCHA = "cap_hongbao"
        private const val SIGN_CAPTCHA = "cap_sign"
        // Reward-video events: the red-paper page's unlock and add-withdraw-count videos, the feed
        // withdraw page's task video.
        private const val UNLOCK_VIDEO = "16001"
        private const val ADD_WITHDRAW_VIDEO = "16002"
        private const val FEED_WITHDRAW_VIDEO = "10011"
        // A locked amount with this text unlocks at tomorrow's login, not by today's video.
        private const val TOMORROW_UNLOCK = "明日登录解锁"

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
