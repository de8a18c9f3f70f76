package com.brivalio.v.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps the app module's layout resources to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYLOGIN = 1;
    private static final int LAYOUT_FRAGMENTCLOCKIN = 2;
    private static final int LAYOUT_FRAGMENTNEWSTYPELIST = 3;
    private static final int LAYOUT_FRAGMENTPERMISSIONSETTING = 4;
    private static final int LAYOUT_FRAGMENTTOOLMAIN = 5;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clock_in, LAYOUT_FRAGMENTCLOCKIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_type_list, LAYOUT_FRAGMENTNEWSTYPELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_setting, LAYOUT_FRAGMENTPERMISSIONSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_main, LAYOUT_FRAGMENTTOOLMAIN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLOGIN: {
                    if("layout/activity_login_0".equals(tag)) {
                        return new com.brivalio.v.show.databinding.ActivityLoginBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCLOCKIN: {
                    if("layout/fragment_clock_in_0".equals(tag)) {
                        return new com.brivalio.v.show.databinding.FragmentClockInBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_clock_in is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWSTYPELIST: {
                    if("layout/fragment_news_type_list_0".equals(tag)) {
                        return new com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_news_type_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPERMISSIONSETTING: {
                    if("layout/fragment_permission_setting_0".equals(tag)) {
                        return new com.brivalio.v.show.databinding.FragmentPermissionSettingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_permission_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLMAIN: {
                    if("layout/fragment_tool_main_0".equals(tag)) {
                        return new com.brivalio.v.show.databinding.FragmentToolMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(BindingIds.all, "_all");
            sKeys.put(BindingIds.click, "click");
            sKeys.put(BindingIds.vm, "vm");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/fragment_clock_in_0", R.layout.fragment_clock_in);
            sKeys.put("layout/fragment_news_type_list_0", R.layout.fragment_news_type_list);
            sKeys.put("layout/fragment_permission_setting_0", R.layout.fragment_permission_setting);
            sKeys.put("layout/fragment_tool_main_0", R.layout.fragment_tool_main);
        }
    }
}
