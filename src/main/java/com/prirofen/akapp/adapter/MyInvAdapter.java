/*
 * Shows MyInv items in an EasyRecyclerView list through MyInvViewHolder and reports taps on each
 * row's content text to an optional listener as action 10.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.MyInvViewHolder;
import com.prirofen.akapp.api.entity.MyInv;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyInvAdapter extends RecyclerArrayAdapter<MyInv> {

    private OnItemEventListener eventListener;

    public MyInvAdapter(Context context) {
        super(context);
    }

    public void setEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        final MyInv item = getItem(position);
        // The cast relies on OnCreateViewHolder always returning a MyInvViewHolder. The listener
        // set here replaces the one from the previous bind and captures this bind's item and
        // position. A tap does nothing while no listener is set.
        MyInvViewHolder goodsViewHolder = (MyInvViewHolder) holder;
        goodsViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemEvent(10, item, position);
                }
            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyInvViewHolder(parent);
    }

    public interface OnItemEventListener {

        void onItemEvent(int actionId, MyInv item, int position);
    }

}
