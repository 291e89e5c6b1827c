/*
 * Opens a full-screen ViewPager over a list of image URLs, starting at a clamped position. Each
 * page is an ImageView created on demand and loaded with Glide. A text indicator shows
 * "current/total" and stays in step through a page-change listener. The static starters pack the
 * URLs, start index and thumbnail size into the intent. onCreate reads them back and finishes at
 * once when there are no URLs.
 */
package com.prirofen.akapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.prirofen.akapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen, one a page, from the tapped one on; a tap on an image closes the screen.
 */
public class ImagePagerActivity extends AppCompatActivity {
    /**
     * Intent keys shared by the starters and onCreate.
     */
    private static final String EXTRA_URLS = "image_urls";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_SIZE = "image_size";

    /**
     * The measured size of the tapped thumbnail: the first image is drawn at that size while it
     * loads.
     */
    public static class ImageSize implements Serializable {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void startImagePagerActivity(Context context, List<String> urls, int position, ImageSize imageSize) {
        // A null or empty list starts nothing, so the caller sees no screen at all.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SIZE, imageSize);
        // A non-Activity context, such as an application context, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The licence screen names its images' kind; the pager shows every kind alike. */
    public static void startImagePagerActivity(Context context, List<String> urls, int position, ImageSize imageSize, String type) {
        startImagePagerActivity(context, urls, position, imageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        // Clamps the requested index into 0..size-1. For example, position 7 with 3 URLs becomes
        // 2, and -1 becomes 0.
        final int start = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), urls.size() - 1));
        // May be null, and then every page uses the plain load below.
        final ImageSize size = (ImageSize) getIntent().getSerializableExtra(EXTRA_SIZE);
        final TextView indicator = findViewById(R.id.image_pager_indicator);
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap anywhere on the image closes the viewer.
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the starting page with a positive size gets a thumbnail request resized to
                // that size. It is shown until the full image arrives.
                if (position == start && size != null && size.width > 0 && size.height > 0) {
                    Glide.with(ImagePagerActivity.this).load(urls.get(position))
                            .thumbnail(Glide.with(ImagePagerActivity.this).load(urls.get(position)).override(size.width, size.height))
                            .into(imageView);
                } else {
                    Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages that leave the adapter's range are removed so their views can be freed.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the label shows position + 1. Page 0 of 5 reads as
                // 1 of 5.
                indicator.setText(getString(R.string.image_pager_indicator, position + 1, urls.size()));
            }
        });
        // Passing false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(start, false);
        // When start is 0 the pager is already on that page and onPageSelected does not fire, so
        // the label is set here directly.
        indicator.setText(getString(R.string.image_pager_indicator, start + 1, urls.size()));
        // A single image shows no indicator.
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
