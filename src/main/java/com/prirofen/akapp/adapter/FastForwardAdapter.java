/*
 * RecyclerArrayAdapter of LiveInfo items in which every row is built by FastForwardHolder; item
 * storage and binding are left to the base adapter.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.api.entity.LiveInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FastForwardAdapter extends RecyclerArrayAdapter<LiveInfo> {

    public FastForwardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which inflates its own layout into the parent.
        return new FastForwardHolder(parent);
    }
}
