package com.garrilix.common.network.mvvm

/** The callbacks of one request: [success] gets the envelope's data, [fail] the failure. */
open class RequestManagerFailNewKT<T>(val success: (T?) -> Unit, val fail: (AppException) -> Unit) {
    /** With the callers' failure-toast flag; the fail callbacks show any failure themselves. */
    constructor(success: (T?) -> Unit, fail: (AppException) -> Unit, showError: Boolean) : this(success, fail)
}
