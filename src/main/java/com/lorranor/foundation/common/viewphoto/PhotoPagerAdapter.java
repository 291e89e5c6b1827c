/*
 * Pages a list of photo paths over views supplied by the caller, one view per position, loading
 * the image into each view's ivItemPhoto when its page is attached and clearing it when the page
 * is detached. The caller must pass at least as many views as photos, each containing an
 * ivItemPhoto image view. The page view itself serves as the page key, matched by identity.
 */
package com.lorranor.foundation.common.viewphoto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private List<String> photoList;
    private BaseActivity activity;
    /**
     * Caller-owned page views; position i shows photoList entry i.
     */
    private List<View> views;

    public PhotoPagerAdapter(BaseActivity activity, List<String> photoList, List<View> views) {
        this.activity = activity;
        this.photoList = photoList;
        this.views = views;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = photoList.get(position);
        ImageView view = views.get(position).findViewById(R.id.ivItemPhoto);
        // Loads with a light grey placeholder and the default product icon as the fallback
        // drawable.
        GlideBindingAdapter.loadFrugal(view, path, ContextCompat.getDrawable(activity, R.color.color_E6E6E6),
                ContextCompat.getDrawable(activity, R.drawable.icon_product_def), true);
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = views.get(position).findViewById(R.id.ivItemPhoto);
        // Stops any pending load and releases the drawable before the page leaves the container.
        MXImageLoader.get().with(activity).clear(view);
        view.setImageDrawable(null);
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
