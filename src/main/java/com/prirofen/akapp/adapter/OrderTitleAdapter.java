package com.prirofen.akapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.OrderTitleHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Tab strip of order titles. Only the row at selectedIndex is drawn selected, in bold, with its
 * indicator visible.
 */
public class OrderTitleAdapter extends RecyclerArrayAdapter<String> {

    private int selectedIndex = 0;

    public OrderTitleAdapter(Context context) {
        super(context);
    }

    public void setSelectedIndex(int index) {
        // All rows are rebound so the previous tab loses its highlight. An index outside the list
        // highlights no tab.
        this.selectedIndex = index;
        this.notifyDataSetChanged();
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);

        OrderTitleHolder viewHolder = (OrderTitleHolder) holder;

        if (selectedIndex == position) {
        	viewHolder.titleText.setSelected(true);
        	viewHolder.indicator.setVisibility(View.VISIBLE);
        	viewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
        	viewHolder.titleText.setSelected(false);
        	viewHolder.indicator.setVisibility(View.GONE);
        	viewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderTitleHolder(parent);
    }
}
