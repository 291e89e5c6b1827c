/*
 * Feeds AssociatedMemberInfo rows to an EasyRecyclerView list, building every row with
 * AssociatedAccountViewHolder, which gets this context and a flag fixed at construction.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.AssociatedAccountViewHolder;
import com.prirofen.akapp.api.entity.AssociatedMemberInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AssociatedAccountAdapter extends RecyclerArrayAdapter<AssociatedMemberInfo> {
    /**
     * Taken from isFirst once and passed unchanged to each holder created.
     */
    private boolean showAmount = false;
    private Context _context;
    public AssociatedAccountAdapter(Context context, boolean isFirst) {
        super(context);
        showAmount = isFirst;
        _context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssociatedAccountViewHolder(parent, _context, showAmount);
    }
}
