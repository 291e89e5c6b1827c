/*
 * Maps the three data-binding layouts of this module to their generated binding classes and lists
 * the mappers of other modules as dependencies. getDataBinder turns a layout resource id into an
 * internal code through a sparse lookup. It then checks that the root view's tag is the exact
 * string "layout/<name>_0" before building the binding. getLayoutId does the reverse mapping, from
 * tag string to layout resource id. convertBrIdToString maps binding variable ids to their names.
 * Unknown layouts yield null or 0, so a lookup can fall through to another mapper.
 */
package com.bridalix.arch.hybrid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownBindingImpl;
import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownMenuBindingImpl;
import com.bridalix.arch.hybrid.databinding.AkcHybridFragmentAkwebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal codes start at 1, because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not handled here.
     */
    private static final int LAYOUT_AKCHYBRIDDROPDOWN = 1;

    private static final int LAYOUT_AKCHYBRIDDROPDOWNMENU = 2;

    private static final int LAYOUT_AKCHYBRIDFRAGMENTAKWEB = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    /**
     * Nested holder class, so the JVM builds this table only on first use of convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "cancelText");
            sKeys.put(2, "title");
            sKeys.put(3, "vm");
        }
    }

    /**
     * Holder for the tag-string to layout-id table used by getLayoutId; the JVM also initializes
     * it lazily.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/akc_hybrid_dropdown_0", R.layout.akc_hybrid_dropdown);
            sKeys.put("layout/akc_hybrid_dropdown_menu_0", R.layout.akc_hybrid_dropdown_menu);
            sKeys.put("layout/akc_hybrid_fragment_akweb_0", R.layout.akc_hybrid_fragment_akweb);
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.akc_hybrid_dropdown, LAYOUT_AKCHYBRIDDROPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.akc_hybrid_dropdown_menu, LAYOUT_AKCHYBRIDDROPDOWNMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.akc_hybrid_fragment_akweb, LAYOUT_AKCHYBRIDFRAGMENTAKWEB);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id maps to 0, skips the switch, and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag throws instead of returning null, because the layout is known to
            // belong here.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_AKCHYBRIDDROPDOWN: {
                    // Only the exact "_0" tag is accepted; any other tag throws
                    // IllegalArgumentException naming the layout.
                    if ("layout/akc_hybrid_dropdown_0".equals(tag)) {
                        return new AkcHybridDropdownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for akc_hybrid_dropdown is invalid. Received: " + tag);
                }
                case LAYOUT_AKCHYBRIDDROPDOWNMENU: {
                    if ("layout/akc_hybrid_dropdown_menu_0".equals(tag)) {
                        return new AkcHybridDropdownMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for akc_hybrid_dropdown_menu is invalid. Received: " + tag);
                }
                case LAYOUT_AKCHYBRIDFRAGMENTAKWEB: {
                    if ("layout/akc_hybrid_fragment_akweb_0".equals(tag)) {
                        return new AkcHybridFragmentAkwebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for akc_hybrid_fragment_akweb is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag yields 0, meaning the layout is not handled here.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 3.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list of the five dependency mappers on each call; the capacity matches that
        // count.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
        result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
        result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
        result.add(new com.bridalix.arch.toast.DataBinderMapperImpl());
        return result;
    }
}
