/*
 * Records likes and favourites in a private preferences file as two string sets of group ids, one
 * set per kind; each change reads a set, edits a copy and writes it back.
 */
package com.brivalio.v.show.tool.fragment

import android.content.Context
import com.bytedance.sdk.dp.IDPNativeData
import com.garrilix.common.app.AppConfig

/** The news the user liked or marked favourite, kept on the device by item id. */
object NewsInteraction {
    private const val LIKE = "like"
    private const val FAVOR = "favor"

    private val prefs by lazy { AppConfig.instance.getSharedPreferences("news_interaction", Context.MODE_PRIVATE) }

    fun instance(): NewsInteraction = this

    fun addFavor(data: IDPNativeData) = mark(FAVOR, data, true)

    fun removeFavor(data: IDPNativeData) = mark(FAVOR, data, false)

    fun addLike(data: IDPNativeData) = mark(LIKE, data, true)

    fun removeLike(data: IDPNativeData) = mark(LIKE, data, false)

    private fun mark(kind: String, data: IDPNativeData, on: Boolean) {
        // The set that getStringSet returns must not be changed in place, so a copy is edited; a
        // missing key starts from an empty set.
        val ids = HashSet(prefs.getStringSet(kind, emptySet())!!)
        // Adding an id already present, or removing one that is absent, leaves the set unchanged.
        if (on) ids.add(data.groupId.toString()) else ids.remove(data.groupId.toString())
        prefs.edit().putStringSet(kind, ids).apply()
    }
}
