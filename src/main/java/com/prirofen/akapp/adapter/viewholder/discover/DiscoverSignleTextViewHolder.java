/*
 * Binds a post without pictures, using the base holder's binding with the text-only post layout.
 */
package com.prirofen.akapp.adapter.viewholder.discover;

import android.view.ViewGroup;

import com.prirofen.akapp.R;

/**
 * A text-only post of the discovery lists.
 */
public class DiscoverSignleTextViewHolder extends DiscoverBaseViewHolder {

    public DiscoverSignleTextViewHolder(ViewGroup parent, IReplayListener replayListener) {
        super(parent, R.layout.item_dynamic_text, replayListener);
    }
}
