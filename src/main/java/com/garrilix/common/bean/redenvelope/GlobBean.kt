/*
 * list holds one ListDTO, not a collection, and is null until set; gold starts at 0.
 */
package com.garrilix.common.bean.redenvelope

/** A red envelope's coupon result. */
class GlobBean {
    var list: ListDTO? = null

    class ListDTO {
        var gold = 0
        var duanhuan_title: String? = null
        var ad_buttom_text: String? = null
        var baodi_text: String? = null
    }
}
