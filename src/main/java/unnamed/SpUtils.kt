/*
 * Every getter and setter goes through one private-mode SharedPreferences file. The typed put
 * methods all funnel into put, which picks the editor call by the value's runtime type.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConfig

/** The app's key-value settings, kept in one SharedPreferences file. */
object SpUtils {
    /**
     * Looked up on each call through AppConfig.instance rather than cached here.
     */
    private fun sp(): SharedPreferences =
        AppConfig.instance.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = sp().getBoolean(key, def)

    @JvmStatic
    fun get(key: String, def: Boolean): Boolean = getBoolean(key, def)

    @JvmStatic
    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    @JvmStatic
    fun getInt(key: String, def: Int): Int = sp().getInt(key, def)

    @JvmStatic
    fun getString(key: String, def: String?): String? = sp().getString(key, def)

    @JvmStatic
    fun putString(key: String, value: String?) = put(key, value)

    @JvmStatic
    fun getLong(key: String): Long = sp().getLong(key, 0L)

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long) = put(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp().edit()
        // A Double, or any other type not matched here, falls to the else branch and is stored as
        // text, so 1.5 comes back only through getString, as "1.5".
        when (value) {
            // Removing the key makes later reads return the caller's default.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
