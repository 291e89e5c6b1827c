/*
 * Builds one page view per PageData: a VideoPlayView for type 2, otherwise an ImageView filled by
 * Glide with shared request options. Each view is tagged with its position under page_position,
 * added to the container and returned as the page key. So isViewFromObject compares by identity,
 * and destroyItem removes that same view. The list is kept by reference, so the count and titles
 * read it at call time.
 */
package com.welrerio.lib.pagescroller;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.welrerio.video.view.VideoPlayView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

class PageScrollerAdapter extends PagerAdapter {
    private List<PageData> pages;
    private RequestOptions requestOptions;

    public PageScrollerAdapter(List<PageData> pages) {
        this.pages = pages;
        // Caches all disk data, scales to fit centre, and uses one default picture for both the
        // loading and the error state.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.rs_default_pic)
                .error(R.drawable.rs_default_pic);

    }

    private PageData getItem(int position) {
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an exception.
        return pages == null ? 0 : pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are one-based: position 0 of 5 pages reads 1/5, and a null list gives 0/0.
        return pages == null ? "0/0" : (position + 1) + "/" + pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageData pageData = getItem(position);
        if (pageData.type == 2) {
            VideoPlayView videoView = (VideoPlayView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.ps_page_video, container, false);
            videoView.setCover(pageData.cover);
            videoView.setVideo(pageData.uri);
            videoView.setPlayBarBackground(ContextCompat.getColor(container.getContext(), R.color.ps_black_alpha99));
            videoView.setTag(R.id.page_position, position);
            videoView.setRepeat(true);
            // Playback starts here only when no page has been added to the container yet, so later
            // pages wait for the activity to start them.
            if (container.getChildCount() == 0) {
                videoView.start();
            }
            container.addView(videoView);
            return videoView;
        } else {
            ImageView parentView = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.ps_page_image, container, false);
            RequestBuilder<Drawable> requestBuilder = Glide.with(parentView)
                    .load(pageData.uri);
            requestBuilder.apply(requestOptions);
            requestBuilder.into(parentView);
            parentView.setTag(R.id.page_position, position);
            container.addView(parentView);
            return parentView;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
