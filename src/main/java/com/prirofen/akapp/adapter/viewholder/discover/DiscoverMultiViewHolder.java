/*
 * Extends the base post binding with a row of 80dp square pictures, one for each url that
 * Discover.getImageUrls returns for the post.
 */
package com.prirofen.akapp.adapter.viewholder.discover;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Discover;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.welrerio.common.utils.TDevice;

/**
 * A post of the discovery lists with pictures, in a row.
 */
public class DiscoverMultiViewHolder extends DiscoverBaseViewHolder {

    private final LinearLayout imagesLayout;

    public DiscoverMultiViewHolder(ViewGroup parent, IReplayListener replayListener) {
        this(parent, R.layout.item_dynamic_multi_img, replayListener);
    }

    /**
     * Protected so that a subclass can reuse the picture binding with its own layout, which must
     * contain images_layout.
     */
    protected DiscoverMultiViewHolder(ViewGroup parent, @LayoutRes int layoutId, IReplayListener replayListener) {
        super(parent, layoutId, replayListener);
        imagesLayout = $(R.id.images_layout);
    }

    @Override
    public void setData(Discover data) {
        super.setData(data);
        // The old pictures are removed first because a reused holder still holds the previous
        // post's images.
        imagesLayout.removeAllViews();
        int size = (int) TDevice.dpToPixel(80);
        // Each url gets a new ImageView; with no urls, the row stays empty.
        for (String url : Discover.getImageUrls(data)) {
            ImageView imageView = new ImageView(getContext());
            imagesLayout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            MXImageLoader.get().with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
