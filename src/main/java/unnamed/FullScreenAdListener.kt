/*
 * Callbacks for a full-screen ad: shown, closed or failed, with no detail on the failure.
 */
package unnamed

/** What a full-screen ad reports. */
interface FullScreenAdListener {
    fun onAdShow()
    fun onAdClose()
    fun onAdError()
}
