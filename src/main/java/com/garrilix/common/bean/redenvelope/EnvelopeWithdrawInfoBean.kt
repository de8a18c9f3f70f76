/*
 * tixian_gui_ze starts as a Rule with all fields null, so the Boolean checks read null, not false,
 * until set.
 */
package com.garrilix.common.bean.redenvelope

/** The red-envelope withdrawal on offer and the checks it asks for. */
class EnvelopeWithdrawInfoBean {
    var bind_zfb = false
    var money: String? = null
    var tixian_gui_ze = Rule()

    class Rule {
        var type: String? = null
        var captcha_id: String? = null
        var is_verify_captcha: Boolean? = null
        var is_verify_phone: Boolean? = null
    }
}
