package com.garrilix.common.network.mvvm

/** The same callbacks as [RequestManagerFailNewKT], under the name the sign-in module uses. */
class RequestManagerFailKT<T>(success: (T?) -> Unit, fail: (AppException) -> Unit) :
    RequestManagerFailNewKT<T>(success, fail)
