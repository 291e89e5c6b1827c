package com.prirofen.akapp.adapter;

import android.content.Intent;
import android.view.View;

import com.prirofen.akapp.api.entity.Product;
import com.google.gson.Gson;
import com.welrerio.lib.pagescroller.PageData;

import java.util.List;

/**
 * A tap on a product's picture: its pictures and video (the pages) open in the picture and video
 * viewer, at the first page, with the product to save or share from.
 */
class BatchForwardPictureClickListener implements View.OnClickListener {

    final BatchForwardAdapter adapter;
    final List<PageData> pages;
    final Product product;

    BatchForwardPictureClickListener(BatchForwardAdapter adapter, List<PageData> pages, Product product) {
        this.adapter = adapter;
        this.pages = pages;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The viewer is named by class name: it comes into the build with the media screens.
        Intent intent = new Intent().setClassName(v.getContext(), "com.prirofen.akapp.activity.video.ImageVideoScanActivity");
        intent.putExtra("page_data", new Gson().toJson(pages));
        intent.putExtra("POSITION", 0);
        intent.putExtra("product", product);
        if (product.getVideoInfo() != null) {
            intent.putExtra("videoUrl", product.getVideoInfo().getVideoUrl());
        }
        v.getContext().startActivity(intent);
    }
}
