package com.garrilix.common.network.mvvm

/** A request whose failure is ignored. */
class RequestManagerNew<T>(success: (T?) -> Unit) : RequestManagerFailNewKT<T>(success, {})
