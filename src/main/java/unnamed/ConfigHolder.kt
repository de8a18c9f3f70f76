package unnamed

/** The nine-grid draw's name for [AppConfigHolder]. */
object ConfigHolder {
    @JvmStatic
    val appConfig get() = AppConfigHolder.config

    /** The sign-in popup's name for [appConfig]. */
    val config get() = AppConfigHolder.config
}
