// Stand-in for Matisse (com.zhihu.matisse), the media picker no registry serves: the settings of the
// picker being opened, set by SelectionCreator and read by MatisseActivity.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec sInstance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation = -1;
    public boolean countable;
    public int maxSelectable = 1;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public final List<Filter> filters = new ArrayList<>();
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int spanCount = 3;
    public int gridExpectedSize;
    public float thumbnailScale = 0.5f;
    /**
     * Null by default, unlike Matisse's Glide engine; with null, the grid draws no thumbnails.
     */
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public OnSelectListener onSelectListener;
    public OnCheckedListener onCheckedListener;
    public boolean originalable;
    public int originalMaxSize = Integer.MAX_VALUE;
    public boolean autoHideToolbar;
    public boolean posterOnly;
    public boolean allowCrop;
    public boolean showPreview = true;
    public boolean showBottomBar = true;

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    /** Starts a new spec, with the defaults. */
    public static SelectionSpec getCleanInstance() {
        // Matisse resets its one instance in place; this swaps in a new one, so a spec someone
        // already holds keeps the old settings.
        sInstance = new SelectionSpec();
        return sInstance;
    }
}
