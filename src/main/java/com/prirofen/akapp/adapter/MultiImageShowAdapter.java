/*
 * Backs a grid view with a list of image urls. getView reuses a recycled ImageView when the grid
 * passes one, or else builds an 80dp square, center-cropped cell. It then loads the url at that
 * position into the cell.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.List;

/**
 * A grid of pictures shown from their urls, one square cell each.
 */
public class MultiImageShowAdapter extends BaseAdapter {

    private final List<String> imageUrls;
    private final Context context;

    public MultiImageShowAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView can be cast to ImageView because this adapter only ever returns ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = DisplayUtils.dp2px(context, 80);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading runs on every bind, reused cells included, so a recycled cell gets the picture
        // of its new position.
        MXImageLoader.with(context).load(imageUrls.get(position)).centerCrop().into(imageView);
        return imageView;
    }
}
