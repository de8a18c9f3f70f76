/*
 * One settings key holds the token. Logout, or login with null, removes it, and getToken then
 * returns an empty string.
 */
package unnamed

/** The signed-in user's session: the token that the backend handed out at login. */
class UserSession private constructor() {
    companion object {
        private const val KEY_TOKEN = "KEY_USER_TOKEN"
        private val session = UserSession()

        @JvmStatic
        fun getInstance(): UserSession = session
    }

    fun getToken(): String = SpUtils.getString(KEY_TOKEN, "") ?: ""

    fun login(token: String?) = SpUtils.put(KEY_TOKEN, token)

    fun logout() = SpUtils.put(KEY_TOKEN, null)
}
