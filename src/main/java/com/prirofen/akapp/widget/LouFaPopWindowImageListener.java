/*
 * Opens the image pager when an item of a multi-image view is clicked, passing every URL in
 * images, the clicked position and the clicked view's measured size. owner supplies the context,
 * so both fields must be set before the first click.
 */
package com.prirofen.akapp.widget;

import android.view.View;

import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.activity.ImagePagerActivity.ImageSize;
import com.prirofen.akapp.view.MultiImageView.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class LouFaPopWindowImageListener implements OnItemClickListener {
    List images;
    LouFaPopWindow owner;

    @Override
    public void onItemClick(View view, int position) {
        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());

        List<String> imageUrls = new ArrayList<>();
        // Copies into a new String list; images must not be null, and a non-String element throws
        // ClassCastException here.
        for (String imgUrl : (List<String>) images) {
            imageUrls.add(imgUrl);
        }

        ImagePagerActivity.startImagePagerActivity(owner.context, imageUrls, position, imageSize);
    }
}
