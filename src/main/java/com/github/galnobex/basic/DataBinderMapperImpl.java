/*
 * Turns a view inflated from one of four layouts into its binding object, and maps tag strings and
 * variable ids back to layout ids and names. getDataBinder translates the resource layout id into
 * a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected "layout/<name>_0" string before building the matching binding. getLayoutId
 * goes the other way, from that tag string to the resource id, and convertBrIdToString turns a
 * variable id into its name. The lookup tables are filled once in static initialisers and only
 * read afterwards.
 */
package com.github.galnobex.basic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.github.galnobex.basic.databinding.ViewLoadMoreDefaultViewBindingImpl;
import com.github.galnobex.basic.databinding.ViewNetErrorBindingImpl;
import com.github.galnobex.basic.databinding.ViewPullToRefreshHeaderBindingImpl;
import com.github.galnobex.basic.databinding.ViewRequestErrorBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of the basic module: the pull-to-refresh header, the load-more footer and the
 * error items.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not one of these four.
     */
    private static final int LAYOUT_VIEWLOADMOREDEFAULTVIEW = 1;
    private static final int LAYOUT_VIEWNETERROR = 2;
    private static final int LAYOUT_VIEWPULLTOREFRESHHEADER = 3;
    private static final int LAYOUT_VIEWREQUESTERROR = 4;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_load_more_default_view, LAYOUT_VIEWLOADMOREDEFAULTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_net_error, LAYOUT_VIEWNETERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pull_to_refresh_header, LAYOUT_VIEWPULLTOREFRESHHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_request_error, LAYOUT_VIEWREQUESTERROR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // E.g. a layout id from another module is absent from the table, so get yields 0, the test
        // below fails and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root of a binding layout carries its tag string; without one there is nothing to
            // check the layout against, so this fails at once.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_VIEWLOADMOREDEFAULTVIEW:
                    // Any other tag is refused with IllegalArgumentException instead of building a
                    // binding over views of the wrong layout.
                    if ("layout/view_load_more_default_view_0".equals(tag)) {
                        return new ViewLoadMoreDefaultViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_load_more_default_view is invalid. Received: " + tag);
                case LAYOUT_VIEWNETERROR:
                    if ("layout/view_net_error_0".equals(tag)) {
                        return new ViewNetErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
                case LAYOUT_VIEWPULLTOREFRESHHEADER:
                    if ("layout/view_pull_to_refresh_header_0".equals(tag)) {
                        return new ViewPullToRefreshHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pull_to_refresh_header is invalid. Received: " + tag);
                case LAYOUT_VIEWREQUESTERROR:
                    if ("layout/view_request_error_0".equals(tag)) {
                        return new ViewRequestErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_request_error is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every layout id; none of the four layouts here is bound from several
        // root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the value that stands for no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id that is not listed, e.g. 3, since only 0, 1, 2 and
        // 4 are present.
        return InnerBrLookup.brNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The library's base adapters mapper is returned as the only dependency.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Each table sits in its own nested class, so it is built the first time it is read rather
     * than when the mapper class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> brNames = new SparseArray<String>(4);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "data");
            brNames.put(2, "empty");
            brNames.put(4, "message");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys must equal the tag strings that getDataBinder checks, or a view found by tag would
         * not map back to its layout.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

        static {
            layoutIds.put("layout/view_load_more_default_view_0", R.layout.view_load_more_default_view);
            layoutIds.put("layout/view_net_error_0", R.layout.view_net_error);
            layoutIds.put("layout/view_pull_to_refresh_header_0", R.layout.view_pull_to_refresh_header);
            layoutIds.put("layout/view_request_error_0", R.layout.view_request_error);
        }
    }
}
