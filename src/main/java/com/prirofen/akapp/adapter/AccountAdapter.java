/*
 * Binds AccountRecord rows into AccountViewHolder items. The adapter uses one holder type for
 * every position and adjusts per-row decorations after the base class has bound the data.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.AccountViewHolder;
import com.prirofen.akapp.api.entity.AccountRecord;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AccountAdapter extends RecyclerArrayAdapter<AccountRecord> {

    public AccountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        AccountViewHolder myAccountViewHolder = (AccountViewHolder) holder;

        if (position == 0) {
            myAccountViewHolder.titleGroup.setVisibility(View.GONE);
        } else{
            myAccountViewHolder.titleGroup.setVisibility(View.GONE);
        }

        // The last data row hides its bottom divider so the list does not end on a line. Every
        // other row must set VISIBLE explicitly, because a recycled holder may still carry GONE
        // from an earlier last row.
        if ((getAllData().size() - 1) == position) {
            myAccountViewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            myAccountViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
    }
}
