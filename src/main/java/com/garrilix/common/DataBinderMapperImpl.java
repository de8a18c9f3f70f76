/*
 * Binds the default page layout: getDataBinder checks the layout id and then the root view's tag
 * before building LayoutDefaultPageBindingImpl. getLayoutId maps that same tag back to the layout,
 * and every other id or tag gets null or 0.
 */
package com.garrilix.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

/** Maps this module's one data-binding layout, the default page; it depends on nothing. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag that the root view of layout_default_page carries; both lookups compare against it.
     */
    private static final String TAG_DEFAULT_PAGE = "layout/layout_default_page_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        if (layoutId != R.layout.layout_default_page) return null;
        // A view with the right layout id but any other tag, null included, throws instead of
        // binding.
        if (!TAG_DEFAULT_PAGE.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + view.getTag());
        }
        return new LayoutDefaultPageBindingImpl(dataBindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // No layout here binds several root views, so the answer is null for any id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // For example, "layout/layout_default_page_0" gives R.layout.layout_default_page, while
        // any other string gives 0.
        return TAG_DEFAULT_PAGE.equals(tag) ? R.layout.layout_default_page : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
