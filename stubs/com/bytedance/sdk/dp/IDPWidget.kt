// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry here serves: a
// content widget, shown through its fragment.
package com.bytedance.sdk.dp

import androidx.fragment.app.Fragment

interface IDPWidget {
    fun getFragment(): Fragment

    fun destroy()
}
