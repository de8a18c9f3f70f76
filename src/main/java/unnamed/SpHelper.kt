package unnamed

/** The same settings as [SpUtils], under the name the app module uses. */
object SpHelper {
    @JvmStatic
    fun put(key: String, value: Any?) = SpUtils.put(key, value)
}
