// Stand-in for dmlib2 (com.xujiaji.dmlib2), a danmaku library which no registry here serves: a
// TextureView whose Controller scrolls the added views from right to left across it.
package com.xujiaji.dmlib2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import com.xujiaji.dmlib2.control.Controller

class DMTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs) {
    val controller: Controller = Controller(this)
}
