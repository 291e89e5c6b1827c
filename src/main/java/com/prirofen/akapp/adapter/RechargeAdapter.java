/*
 * Lists recharge options and tracks which one is chosen. Each bind wires a row tap to the
 * OnItemEventListener with code 0. It also marks the row as chosen when its item is the same
 * object as selectedItem. setSelectedItem only stores the choice, so rows change their look the
 * next time they are bound.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.RechargeViewHolder;
import com.prirofen.akapp.api.entity.RechargeItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RechargeAdapter extends RecyclerArrayAdapter<RechargeItem> {

    public interface OnItemEventListener {
        void onItemEvent(int type, RechargeItem model, Object extra, final int position);
    }

    /**
     * Compared by reference, so an equal but distinct RechargeItem instance does not count as
     * chosen.
     */
    private RechargeItem selectedItem;

    private OnItemEventListener listener;

    public RechargeItem getSelectedItem() {
        return selectedItem;
    }

    public RechargeAdapter(Context context) {
        super(context);
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(RechargeItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final RechargeItem item = getItem(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The extra argument is always null from this adapter.
                    listener.onItemEvent(0, item, null, position);
                }
            }
        });

        RechargeViewHolder viewHolder = (RechargeViewHolder) holder;
        viewHolder.setChosen(getSelectedItem() == item);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(parent);
    }
}
