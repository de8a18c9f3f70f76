// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: BasePopupView's Java side, so
// that Kotlin callers may read isShow() as a property too, as with the library's Java class.
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PopupViewBase extends FrameLayout {
    public PopupViewBase(Context context) {
        super(context);
    }

    public abstract boolean isShow();
}
