/*
 * Displays customer-service message items in an EasyRecyclerView list, with each row built by
 * KefuMsgViewHolder. Every time a row is bound, the adapter reports it to an optional listener as
 * event 0, together with the item and its position. The owner can use this to react to rows as
 * they are bound, and nothing is reported while no listener is set.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.KefuMsgViewHolder;
import com.prirofen.akapp.api.entity.KefuMsgItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class KefuMsgAdapter extends RecyclerArrayAdapter<KefuMsgItem> {

    private OnItemEventListener eventListener;

    public KefuMsgAdapter(Context context) {
        super(context);
    }

    public void setOnItemEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (eventListener != null) {
            eventListener.onItemEvent(0, getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new KefuMsgViewHolder(parent);
    }

    public interface OnItemEventListener {

        void onItemEvent(int eventId, KefuMsgItem item, int position);
    }
}
