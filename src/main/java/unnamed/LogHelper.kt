/*
 * Writes at debug level through LogUtils.d, with a null message logged as empty.
 */
package unnamed

/** The feed's name for [LogUtils]. */
object LogHelper {
    @JvmStatic
    fun log(tag: String?, msg: String?) = LogUtils.log(tag, msg)
}
