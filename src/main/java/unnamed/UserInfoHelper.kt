/*
 * A read-only view of UserInfoCache: nickname is its stored name and avatar its picture, both null
 * until saved.
 */
package unnamed

/** The chat group's name for [UserInfoCache]. */
class UserInfoHelper private constructor() {
    fun getNickname(): String? = UserInfoCache.getInstance().userName

    fun getAvatar(): String? = UserInfoCache.getInstance().userPic

    companion object {
        private val helper = UserInfoHelper()

        @JvmStatic
        fun getInstance() = helper
    }
}
