package unnamed

object NumberHelper {
    /** The number [text] holds, 0 when it holds none. */
    @JvmStatic
    fun toInt(text: String?): Int = text?.trim()?.toDoubleOrNull()?.toInt() ?: 0
}
