/*
 * Lists team members, creating a TeamMemberViewHolder for every view type and passing it the
 * context and the admin flag fixed at construction.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.TeamMemberViewHolder;
import com.prirofen.akapp.api.entity.TeamMembers;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TeamMemberAdapter extends RecyclerArrayAdapter<TeamMembers> {
    private boolean isAdmin;
    private Context context;

    public TeamMemberAdapter(Context context, boolean isAdmin) {
        super(context);
        this.isAdmin = isAdmin;
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The admin flag cannot change after construction, so a different flag needs a new
        // adapter.
        return new TeamMemberViewHolder(parent, context, isAdmin);
    }
}
