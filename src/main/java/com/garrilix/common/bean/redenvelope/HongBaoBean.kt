/*
 * hongbao_id starts empty and opened false, so a new envelope reads as unopened.
 */
package com.garrilix.common.bean.redenvelope

/** A red envelope in the group, sent by [name]. */
class HongBaoBean {
    var hongbao_id: String = ""
    var name: String? = null
    var opened = false
}
