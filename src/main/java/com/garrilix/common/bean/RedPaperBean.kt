/*
 * Every constructor parameter has a default, so Kotlin also gives a no-argument constructor, and a
 * reply missing a key keeps that default, such as "0" for ybToYuan or an empty Lists. Lists keeps
 * the yuanbao and gold amounts apart, and each item carries its own selection flag.
 */
package com.garrilix.common.bean

/**
 * The withdraw pages' data: the amounts on offer, the balance in yuan with its yuanbao (yb) and gold
 * counts, the payouts left today and whether a captcha is asked for.
 */
class RedPaperBean(
    val lList: Lists = Lists(),
    val userYbNum: String = "",
    val ybToYuan: String = "0",
    val ybGuiZeUrl: String = "",
    val payNum2: Int = 0,
    val isVerifyCaptcha: Boolean = false,
    val goldToYuan: String = "0",
    val userGoldNum: String = "",
    val glGuiZeUrl: String = "",
    val tiXianTaDayNum: Int = 0,
    val sjtxSwitch: Boolean = false,
    val sjtxToday: Boolean = false,
    val payNum1: Int = 0,
) {
    class Lists(val userYbList: List<YbItem> = emptyList(), val userGoldList: List<GoldItem> = emptyList())

    class YbItem(val id: Int = 0, val money: Double = 0.0, val captchaId: String = "", val verifyMode: String = "",
                 val isVerifyPhone: Int = 0) {
        /**
         * isSelect is not a constructor value: it starts false and any caller may change it.
         */
        var isSelect = false
    }

    /** A red-paper amount; one with [showMoney] false is locked, [explText] says how it unlocks. */
    class GoldItem(val withdrawId: String = "", val type: String = "", val money: Double = 0.0,
                   val showMoney: Boolean = true, val explText: String = "", val isVerifyPhone: Int = 0,
                   val captchaId: String = "", val verifyMode: String = "", val dayVideo: Int = 0, val needVideo: Int = 0) {
        /**
         * The setter is private, so setSelect is the only way to change selected from outside.
         */
        var selected = false
            private set

        fun setSelect(select: Boolean) {
            selected = select
        }
    }
}
