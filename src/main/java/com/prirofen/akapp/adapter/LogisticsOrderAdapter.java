/*
 * Shows logistics orders in an EasyRecyclerView list through LogisticsOrderViewHolder and turns
 * taps on four parts of each row into numbered events for an optional listener. Each bind installs
 * fresh click listeners that capture the item and the position of that bind. Every tap is dropped
 * while no listener is set.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.LogisticsOrderViewHolder;
import com.prirofen.akapp.api.entity.LogisticsOrder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LogisticsOrderAdapter extends RecyclerArrayAdapter<LogisticsOrder> {

    private OnItemEventListener eventListener;

    public LogisticsOrderAdapter(Context context) {
        super(context);
    }

    public void setEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The event ids are 1 for the detail area, 2 for checking logistics, 3 for copying the order
     * number and 4 for confirming receipt. The cast below relies on OnCreateViewHolder always
     * creating a LogisticsOrderViewHolder.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        // Read once per bind; if rows move without a rebind, the captured item and position still
        // describe the old binding.
        final LogisticsOrder order = getItem(position);

        LogisticsOrderViewHolder orderViewHolder = (LogisticsOrderViewHolder) holder;
        orderViewHolder.checkLogisticsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemEvent(2, order, position);
                }
            }
        });
        orderViewHolder.copyOrderNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemEvent(3, order, position);
                }
            }
        });
        orderViewHolder.confirmSignText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemEvent(4, order, position);
                }
            }
        });
        orderViewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemEvent(1, order, position);
                }
            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsOrderViewHolder(parent);
    }

    public interface OnItemEventListener {

        void onItemEvent(int eventId, LogisticsOrder order, int position);
    }

}
