// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry here serves: one
// news item of a news widget, with the user's like and favourite marks.
package com.bytedance.sdk.dp

interface IDPNativeData {
    val groupId: Long
    val title: String
    val isLike: Boolean
    val isFavor: Boolean
}
