// Plain stand-in for the ad SDK's banner request, which is not rebuilt here: the module it is shown in.
package com.garrilix.ad.msdk.bean

class BannerFeedBean {
    var module_type: String = ""
}
