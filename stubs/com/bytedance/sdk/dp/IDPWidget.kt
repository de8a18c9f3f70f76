// Part of the content SDK stand-in (see DPSdk): a feed made by the SDK, shown through its fragment.
package com.bytedance.sdk.dp

import androidx.fragment.app.Fragment

interface IDPWidget {
    fun getFragment(): Fragment

    fun destroy()
}
