package com.brivalio.v.show.tool.bean

/** A news channel: its tab title and the content SDK's channel key. */
data class NewsTypeBean(val name: Any?, val key: String)
