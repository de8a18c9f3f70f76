/*
 * Forwards every call to SpUtils, so both names read and write the same settings file; putting
 * null removes the key.
 */
package unnamed

/** The same settings as [SpUtils], under the name the app module uses. */
object SpHelper {
    /** The Java callers' handle on this object. */
    @JvmField
    val instance = this

    @JvmStatic
    fun put(key: String, value: Any?) = SpUtils.put(key, value)

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = SpUtils.getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = SpUtils.put(key, value)

    fun getString(key: String, def: String?): String? = SpUtils.getString(key, def)

    fun putString(key: String, value: String?) = SpUtils.put(key, value)
}
