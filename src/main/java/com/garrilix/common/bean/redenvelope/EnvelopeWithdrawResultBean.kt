/*
 * money is a string and stays null until a reply fills it.
 */
package com.garrilix.common.bean.redenvelope

/** A red-envelope withdrawal step that went through, with its amount. */
class EnvelopeWithdrawResultBean {
    var money: String? = null
}
