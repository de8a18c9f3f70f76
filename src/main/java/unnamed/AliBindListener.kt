/*
 * Reports how an Alipay account binding ended: success, or failure with a code that may be null.
 */
package unnamed

interface AliBindListener {
    fun onBindAliSuccess()

    fun onBindFailed(code: String?)
}
