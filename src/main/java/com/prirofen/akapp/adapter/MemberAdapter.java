/*
 * Shows members in an EasyRecyclerView list through MemberViewHolder. A tap anywhere on a row is
 * reported to an optional listener as event 1 with a null param.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.MemberViewHolder;
import com.prirofen.akapp.api.entity.MemberInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MemberAdapter extends RecyclerArrayAdapter<MemberInfo> {

    private OnItemEventListener eventListener;

    public MemberAdapter(Context context) {
        super(context);
    }

    public void setEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        final MemberInfo member = getItem(position);
        // Set on every bind, replacing the row's previous listener; the member and position are
        // those of this bind, and taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemEvent(1, member, null, position);
                }
            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent);
    }

    public interface OnItemEventListener {

        void onItemEvent(int eventId, MemberInfo member, Object param, int position);
    }
}
