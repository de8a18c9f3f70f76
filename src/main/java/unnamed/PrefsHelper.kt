package unnamed

/** The feed's name for [SpUtils], the app's one settings store. */
object PrefsHelper {
    @JvmStatic
    fun getString(key: String, default: String): String = SpUtils.getString(key, default) ?: default
}
