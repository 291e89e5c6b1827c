/*
 * Footer holder used by both trailer adapters. It inflates the reach-bottom layout against the
 * parent without attaching it, because RecyclerView attaches item views itself.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.R;

public class LiveTrailerItemReachToBottomViewHolder extends RecyclerView.ViewHolder {
    public LiveTrailerItemReachToBottomViewHolder(Context context, ViewGroup parent){
        super(LayoutInflater.from(context).inflate(R.layout.live_item_trailer_reach_bottom,parent,false));
    }
}
