/*
 * Creates each page view when the pager asks for it and discards it when the pager destroys it.
 * instantiateItem chooses the view by file type, tags it with its position, adds it to the
 * container and records it in cacheView. destroyItem removes it from both places, so cacheView and
 * getItemView see only live pages. The page view itself is the key object handed back to the
 * pager.
 */
package com.velvovio.lib.mediapreview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.video.view.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per media file: a looping video (type 2), a poster that may still be loading (type 3)
 * or a zoomable image. Each page carries its position under {@code mp_page_position}, and the pages that
 * exist now stay in {@link #getCacheView()}.
 */
public class PageScrollerAdapter extends PagerAdapter {
    /**
     * May be null; getCount then reports 0 and the pager has no pages to ask for.
     */
    private final List<MediaFile> files;
    private final List<View> cacheView = new ArrayList<>();

    public PageScrollerAdapter(@Nullable List<MediaFile> files) {
        this.files = files;
    }

    public List<View> getCacheView() {
        return cacheView;
    }

    /** The page of that position, while it exists. */
    @Nullable
    public View getItemView(int position) {
        for (View view : cacheView) {
            // The tag holds an autoboxed int, so it is compared with equals on an Integer rather
            // than with ==.
            if (Integer.valueOf(position).equals(view.getTag(R.id.mp_page_position))) {
                return view;
            }
        }
        // Returns null when that position has no live page, whether not yet created or already
        // destroyed.
        return null;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // One-based; for example position 0 of 5 gives "1/5".
        return (position + 1) + "/" + getCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MediaFile file = files.get(position);
        View page;
        // Type 2 is a video page; setRepeat(true) makes it loop.
        if (file.getType() == 2) {
            VideoPlayView video = new VideoPlayView(container.getContext(), null);
            video.setCover(file.getVideoCover());
            video.setVideo(file.getUri());
            video.setRepeat(true);
            page = video;
        } else if (file.getType() == 3) {
            PosterItemView poster = new PosterItemView(container.getContext());
            poster.setUrl(file.getUri());
            page = poster;
        } else {
            PhotoView image = new PhotoView(container.getContext());
            MXImageLoader.get().with(image).load(file.getUri()).cacheAll().fitCenter().into(image);
            page = image;
        }
        // getItemView matches on this tag.
        page.setTag(R.id.mp_page_position, position);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every page added here is removed in destroyItem, so the list holds only the pages the
        // pager keeps.
        cacheView.add(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // List.remove(Object) removes by equals, which for these views is the same instance
        // instantiateItem added.
        cacheView.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
