/*
 * Both codes start at 0, which reads as coupons.
 */
package com.garrilix.common.bean.redenvelope

/** What an opened envelope holds: 1 cash after an ad (0 full-screen, 1 reward video), 0 coupons. */
class EnvelopeAwardResultBean {
    var hongbao_type = 0
    var hongbao_ad_type = 0
}
