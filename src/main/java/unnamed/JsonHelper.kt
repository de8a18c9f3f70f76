/*
 * Wraps one shared Gson for writing and reading JSON.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object JsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** The value that [json] holds, or null when it is empty or not of that shape. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = try {
        gson.fromJson(json, type)
    } catch (e: JsonSyntaxException) {
        // Only a syntax error becomes null; other Gson failures still throw to the caller.
        null
    }
}
