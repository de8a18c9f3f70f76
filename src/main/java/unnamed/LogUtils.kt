/*
 * Writes to the Android log; log, debug and print write at debug level, info writes at info.
 */
package unnamed

import android.util.Log

/** Debug logging; the callers' several names all write to the Android log. */
object LogUtils {
    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // Android's Log rejects a null message, so null is written as empty.
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = i(tag, msg)

    @JvmStatic
    fun print(tag: String?, msg: String?) = d(tag, msg)
}
