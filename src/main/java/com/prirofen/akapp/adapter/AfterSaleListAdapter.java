/*
 * Binds after-sale items into AfterSaleViewHolder rows. Taps on each row's action view go to a
 * single registered listener as action 0, together with the item and its position.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.AfterSaleViewHolder;
import com.prirofen.akapp.api.entity.AfterSaleItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AfterSaleListAdapter extends RecyclerArrayAdapter<AfterSaleItem> {

    public AfterSaleListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AfterSaleViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        AfterSaleViewHolder afterSaleViewHolder = (AfterSaleViewHolder) holder;
        // The item and position are captured at bind time, so the listener receives the values
        // from the row's most recent bind.
        final AfterSaleItem item = getItem(position);

        afterSaleViewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps do nothing until setOnItemEventListener has been
                // called.
                if (listener != null) {
                    listener.onItemEvent(0, item, position);
                }
            }
        });
    }

    private OnItemEventListener listener;

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * This adapter only ever sends action 0.
     */
    public interface OnItemEventListener {
        void onItemEvent(int action, AfterSaleItem item, int position);
    }
}
