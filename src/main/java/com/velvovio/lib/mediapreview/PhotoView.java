package com.velvovio.lib.mediapreview;

import android.content.Context;

import com.bridalix.android.library.kit.widget.TouchImageView;

/**
 * An image page of the preview that pinches to zoom; the pager lets a drag-down close the preview
 * only while it is not zoomed.
 */
public class PhotoView extends TouchImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
