package com.prirofen.akapp.adapter.viewholder.discover;

import android.view.ViewGroup;

import com.prirofen.akapp.R;

/**
 * A post of the discovery lists with one picture.
 */
public class DiscoverOneImgViewHolder extends DiscoverMultiViewHolder {

    public DiscoverOneImgViewHolder(ViewGroup parent, IReplayListener replayListener) {
        super(parent, R.layout.item_dynamic_one_img, replayListener);
    }
}
