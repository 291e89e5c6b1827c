/*
 * Shows a preview page's video poster by inflating a layout with a progress bar, a loading label
 * and an image, then switching between them in setUrl: a null or empty URL shows the loading pair,
 * and any other URL shows the image and loads it through MXImageLoader.
 */
package com.velvovio.lib.mediapreview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridalix.arch.imageloader.protocol.MXImageLoader;

/**
 * 预览页视频封面
 */
public class PosterItemView extends RelativeLayout {
    View view;
    ProgressBar pbLoading;
    TextView tvLoading;
    ImageView imageView;

    public PosterItemView(Context context) {
        this(context, null);
    }

    public PosterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PosterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the inflated children are added to this layout and this layout
        // itself is returned, so the lookups below search this view's own children.
        view = LayoutInflater.from(context).inflate(R.layout.mp_page_poster, this, true);
        pbLoading = view.findViewById(R.id.pbLoading);
        tvLoading = view.findViewById(R.id.tvLoading);
        imageView = view.findViewById(R.id.pageImage);
    }

    public void setUrl(String url) {
        Log.i("PosterItemView", "setUrl, url=" + url);
        // A null URL takes this branch too, so callers can show the spinner before the poster
        // address is known.
        if (TextUtils.isEmpty(url)) {
            pbLoading.setVisibility(VISIBLE);
            tvLoading.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
        } else {
            pbLoading.setVisibility(GONE);
            tvLoading.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            // The request is tied to this view, caches at every level, and fits the whole poster
            // inside the image bounds.
            MXImageLoader.get().with(this)
                    .load(url)
                    .cacheAll()
                    .fitCenter()
                    .into(imageView);
        }
    }
}
