/*
 * Shows a row of title strings with one entry highlighted, each in an OrderTitleHolder.
 * setSelectedIndex stores the index and rebinds every row. Binding then gives only the row at that
 * index the selected state, the visible underline and bold text.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.OrderTitleHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderTitleAdapter extends RecyclerArrayAdapter<String> {

    /**
     * Starts at 0, so the first title is highlighted until another index is set. An index outside
     * the list highlights none.
     */
    private int selectedIndex = 0;

    public OrderTitleAdapter(Context context) {
        super(context);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        this.notifyDataSetChanged();
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);

        OrderTitleHolder viewHolder = (OrderTitleHolder) holder;

        // Both branches set all three properties, because recycled holders must not keep a
        // previous row's highlight.
        if (selectedIndex == position) {
        	viewHolder.nameText.setSelected(true);
        	viewHolder.lineText.setVisibility(View.VISIBLE);
        	viewHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
        	viewHolder.nameText.setSelected(false);
        	viewHolder.lineText.setVisibility(View.GONE);
        	viewHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderTitleHolder(parent);
    }
}
