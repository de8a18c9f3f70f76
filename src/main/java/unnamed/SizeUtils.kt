package unnamed

/** dp to px in the app's display. */
object SizeUtils {
    @JvmStatic
    fun dp(value: Int): Int = DensityHelper.dp2px(null, value.toFloat())
}
