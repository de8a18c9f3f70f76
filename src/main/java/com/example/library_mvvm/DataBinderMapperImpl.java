/*
 * A data-binding mapper whose every lookup comes back empty: null for a binding or a BR name, and
 * 0 for a layout id.
 */
package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** This module has no data-binding layouts yet, so it maps nothing and depends on nothing. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // The answer is null for every layout id, including ids from other modules.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is the "no layout" answer for any tag, an empty or null tag included.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids belong here, so every id maps to null.
        return null;
    }
}
