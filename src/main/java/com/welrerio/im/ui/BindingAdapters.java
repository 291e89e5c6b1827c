/*
 * Data-binding adapter that loads an image URL into a CircleImageView, using one drawable as both
 * placeholder and error image.
 */
package com.welrerio.im.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.databinding.BindingAdapter;

import com.welrerio.im.ui.chat.view.CircleImageView;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

@Keep
public class BindingAdapters {

    /**
     * Data binding calls this only when a view sets both attributes.
     */
    @BindingAdapter({"imageUrl", "placeholder"})
    public static void loadImage(CircleImageView iv, String imageUrl, Drawable drawable) {
        MXImageLoader.get().with(iv.getContext()).load(imageUrl).error(drawable).placeholder(drawable).into(iv);
    }
}
