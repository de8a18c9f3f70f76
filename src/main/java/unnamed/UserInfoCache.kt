/*
 * Each property reads or writes SpUtils on every access, so the values outlive the process;
 * assigning null removes the key.
 */
package unnamed

/** The signed-in user's name and avatar as the home page last loaded them. */
class UserInfoCache private constructor() {
    var userName: String?
        get() = SpUtils.getString("KEY_USER_NAME", null)
        set(value) = SpUtils.put("KEY_USER_NAME", value)

    var userPic: String?
        get() = SpUtils.getString("KEY_USER_PIC", null)
        set(value) = SpUtils.put("KEY_USER_PIC", value)

    companion object {
        private val cache = UserInfoCache()

        @JvmStatic
        fun getInstance() = cache
    }
}
