package com.prirofen.akapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's picture grid, under the name its layouts and screens give it: the foundation's
 * MultiImageView (rows of up to three pictures, two by two for four).
 */
public class MultiImageView extends com.lorranor.foundation.widget.MultiImageView {

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on the picture at a position, under the name the app's screens import. */
    public interface OnItemClickListener extends com.lorranor.foundation.widget.MultiImageView.OnItemClickListener {
    }
}
