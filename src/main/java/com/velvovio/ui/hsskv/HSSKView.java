/*
 * Container holding two HSSKSingleView panels and a style image. It installs defaultLoader in both
 * panels, so a product image moves from its tile through the panel's loadImage into defaultLoader.
 * There it goes to an external loader if one is set, or otherwise to Glide with rounded corners at
 * original size.
 */
package com.velvovio.ui.hsskv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class HSSKView extends LinearLayout {

    private HSSKSingleView hotView;
    private HSSKSingleView secKillView;
    private ImageView styleImage;

    private OnImageLoader imageLoader;
    /**
     * The lambda reads the imageLoader field on every call, so it always follows the field's
     * current value rather than a captured one.
     */
    private final OnImageLoader defaultLoader = (imageView, url, isRect) -> {
        if (imageLoader != null) {
            imageLoader.loadImage(imageView, url, isRect);
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(url);
            // Passes 8 as each of RoundCorner's four numeric arguments, using this view's context.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundCorner(getContext(), 8, 8, 8, 8));
            requestBuilder.apply(options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(imageView);
        }
    };

    public HSSKView(Context context) {
        this(context, null);
    }

    public HSSKView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSSKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.hsskv_view, this);
        hotView = view.findViewById(R.id.hsskv_sub_item1);
        secKillView = view.findViewById(R.id.hsskv_sub_item2);
        styleImage = view.findViewById(R.id.iv_style);
        hotView.setImageLoader(defaultLoader);
        secKillView.setImageLoader(defaultLoader);
    }

    public HSSKView setBgColor(@ColorInt int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * Loads through the view's context into styleImage; the url is not checked for emptiness.
     */
    public HSSKView loadStyleImage(String url) {
        Glide.with(getContext()).load(url).into(styleImage);
        return this;
    }

    public HSSKSingleView getHotView() {
        return hotView;
    }

    public HSSKSingleView getSecKillView() {
        return secKillView;
    }

}
