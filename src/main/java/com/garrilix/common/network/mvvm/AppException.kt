/*
 * Holds a failure's code and text; message returns errorMsg, never null.
 */
package com.garrilix.common.network.mvvm

/** A failed request: the backend's code and message, or a local one for a broken connection. */
class AppException(val errCode: Int, val errorMsg: String) : Exception(errorMsg) {
    override val message: String get() = errorMsg
}
