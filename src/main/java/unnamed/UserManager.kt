/*
 * The user ID is the session token itself, so it is an empty string when no one is signed in.
 */
package unnamed

/** The signed-in user as the withdraw module names it; the backend knows a user by the session token. */
class UserManager private constructor() {
    companion object {
        private val manager = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = manager
    }

    fun getUserId(): String = UserSession.getInstance().getToken()
}
