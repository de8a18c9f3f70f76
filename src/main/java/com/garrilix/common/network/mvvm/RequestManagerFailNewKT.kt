package com.garrilix.common.network.mvvm

/** The callbacks of one request: [success] gets the envelope's data, [fail] the failure. */
open class RequestManagerFailNewKT<T>(val success: (T?) -> Unit, val fail: (AppException) -> Unit)
