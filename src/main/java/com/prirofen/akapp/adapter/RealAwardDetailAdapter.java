/*
 * Lists OrderRebates entries, one RealAwardDetailViewHolder per row. The bind override only defers
 * to the RecyclerArrayAdapter base, adding nothing of its own to each row.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.RealAwardDetailViewHolder;
import com.prirofen.akapp.api.entity.OrderRebates;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RealAwardDetailAdapter extends RecyclerArrayAdapter<OrderRebates> {

    public RealAwardDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RealAwardDetailViewHolder(parent);
    }
}
