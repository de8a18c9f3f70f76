package com.garrilix.common.event

/** Posted on EventBus when the web page [tag] ("DT-WebViewActivity") closes. */
class WebPageCloseEvent(val tag: String)
