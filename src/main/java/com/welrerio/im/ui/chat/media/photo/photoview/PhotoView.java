/*
 * ImageView that creates its own PhotoViewAttacher when constructed, and the attacher takes over
 * its touch listener. setOnPhotoTapListener hands the listener to that attacher.
 */
package com.welrerio.im.ui.chat.media.photo.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A previewed photo that reports taps on it through {@link PhotoViewAttacher}.
 */
public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        // Chains to the two-argument constructor, so every instance gets an attacher.
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }
}
