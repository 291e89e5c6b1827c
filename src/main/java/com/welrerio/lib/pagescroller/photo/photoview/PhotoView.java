package com.welrerio.lib.pagescroller.photo.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image of a page: the PhotoView library's view.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
