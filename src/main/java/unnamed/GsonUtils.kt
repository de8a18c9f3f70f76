/*
 * Forwards to JsonHelper, so both names share one Gson instance.
 */
package unnamed

/** The nine-grid draw's name for [JsonHelper]. */
object GsonUtils {
    @JvmStatic
    fun toJson(value: Any?): String = JsonHelper.toJson(value)
}
