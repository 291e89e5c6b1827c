/*
 * Lists MyOrder entries, each in an OrderStateHolder; the bind override adds nothing to what the
 * RecyclerArrayAdapter base already does.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.OrderStateHolder;
import com.prirofen.akapp.fragment.model.MyOrder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderStateAdapter extends RecyclerArrayAdapter<MyOrder> {



    public OrderStateAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderStateHolder(parent);
    }
}
