/*
 * Shows a looping strip of images in a ViewPager that turns every three seconds on the main
 * thread. setViewUrls copies the list, installs a fresh adapter and starts the timer when there
 * are two or more images. The adapter then reports a near-unbounded page count and maps each page
 * to an image by position modulo the list size, so the pager only ever moves forward. Page changes
 * and taps report that same modulo index to the listener. The timer is stopped on each new list,
 * by stopAutoPlay, and on detach.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pictures that turns by itself every few seconds and loops; it tells its listener
 * which picture shows and which was tapped.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Delay in milliseconds before the first turn and between turns.
     */
    private static final long INTERVAL = 3000L;

    /** Draws a picture (url or path) into its image view. */
    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    /** Both generations of the banner's listener; each screen overrides the calls it follows. */
    public interface OnBannerItemClickListener {
        default void onBannerShow(int position) {
        }

        default void onBannerClick(int position, View view) {
        }

        default void onItemClick(int position) {
        }

        default void onItemChildClick(int position, View view) {
        }
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> urls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerItemClickListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // No wrap is needed here: with more than one image the count is Integer.MAX_VALUE, so
            // page 7 of three images shows image 7 % 3 = 1.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            // Re-posting itself keeps the turning going until stopAutoPlay removes it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The isEmpty check keeps the modulo from dividing by zero when no images are set.
                if (listener != null && !urls.isEmpty()) {
                    listener.onBannerShow(position % urls.size());
                }
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows these pictures from the first, and turns them while there is more than one. */
    public void setViewUrls(List<String> viewUrls) {
        // Removing a pending turn first means a second call never leaves two turn chains posted,
        // which would double the speed.
        stopAutoPlay();
        urls.clear();
        if (viewUrls != null) {
            urls.addAll(viewUrls);
        }
        // A new adapter makes the pager drop the old pages and build new ones from the new list.
        pager.setAdapter(new BannerAdapter());
        if (listener != null && !urls.isEmpty()) {
            // Reports image 0 directly when a list is set; later images are reported by
            // onPageSelected.
            listener.onBannerShow(0);
        }
        if (urls.size() > 1) {
            handler.postDelayed(turn, INTERVAL);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One image gives a count of 1 and no turning; two or more give Integer.MAX_VALUE, so
            // swiping and turning never reach an end.
            return urls.size() > 1 ? Integer.MAX_VALUE : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // urls cannot be empty here, since the count is 0 then; the index is captured for the
            // tap handler.
            int index = position % urls.size();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), urls.get(index), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    // Each tap calls both generations of the listener, onItemClick then
                    // onBannerClick, with the same index.
                    listener.onItemClick(index);
                    listener.onBannerClick(index, v);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
