package unnamed

import android.os.Bundle

/** Route-style navigation: build a path, add flags, go; the path table is [RouteNavigator]'s. */
class PageRouter private constructor() {
    class Postcard(private val path: String) {
        private var flags = 0

        fun addFlags(flags: Int) = apply { this.flags = this.flags or flags }

        fun navigation() = RouteNavigator.navigate(path, Bundle(), flags)
    }

    fun build(path: String) = Postcard(path)

    companion object {
        private val router = PageRouter()

        @JvmStatic
        fun getInstance() = router
    }
}
