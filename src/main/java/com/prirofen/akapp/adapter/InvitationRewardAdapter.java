/*
 * RecyclerArrayAdapter of InvitReward items in which every row, whatever its view type, is built
 * by InvitRewardViewHolder; item storage and binding come from the base adapter.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.InvitRewardViewHolder;
import com.prirofen.akapp.api.entity.InvitReward;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InvitationRewardAdapter extends RecyclerArrayAdapter<InvitReward> {

    public InvitationRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvitRewardViewHolder(parent);
    }
}
