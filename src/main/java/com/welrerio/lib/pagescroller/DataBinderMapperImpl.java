/*
 * Maps layout ids and view tags to the binding class for the page scroller screen. layoutIds turns
 * a global layout id into a local index: 1 for ps_activity_page_scroller, 0 for anything else.
 * getDataBinder switches on that index and checks the root view's tag before building
 * PsActivityPageScrollerBindingImpl. collectDependencies returns the mappers of two other modules
 * so their layouts resolve too. The two inner lookups translate binding ids and tags back to names
 * and layout ids.
 */
package com.welrerio.lib.pagescroller;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.lib.pagescroller.databinding.PsActivityPageScrollerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * A missing key reads as 0 from SparseIntArray, and the callers treat 0 as a layout this
     * mapper does not own.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(com.welrerio.im.ui.R.layout.ps_activity_page_scroller, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.github.galnobex.basic.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag names the layout variant the view came from, so a binding cannot be chosen
            // without it.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    // Only the default variant tag with the _0 suffix is accepted, and any other
                    // tag for this layout throws.
                    if ("layout/ps_activity_page_scroller_0".equals(tag)) {
                        return new PsActivityPageScrollerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ps_activity_page_scroller is invalid. Received: " + tag);
                }
            }
        }
        // Layout ids this mapper does not own yield null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No layout here is handled for multi-root views, so after the tag check this returns
            // null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    private static class InnerBrLookup {
        /**
         * Indexed by binding id, convertBrIdToString gets null for any id outside 0 to 4.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(5);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "data");
            brNames.put(2, "empty");
            brNames.put(3, "isLoadingShown");
            brNames.put(4, "message");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

        static {
            // Lets getLayoutId map the default variant tag back to the layout id, and any unknown
            // tag gives 0.
            layoutIds.put("layout/ps_activity_page_scroller_0", com.welrerio.im.ui.R.layout.ps_activity_page_scroller);
        }
    }
}
