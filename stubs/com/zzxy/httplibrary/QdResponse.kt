// Stand-in for the in-house http module (com.zzxy.httplibrary), which no registry here serves: the
// backend's reply envelope {code, msg, data}.
package com.zzxy.httplibrary

class QdResponse<T>(val code: Int, val msg: String?, val data: T?)
