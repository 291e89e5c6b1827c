/*
 * Fills a RecyclerView with menu rows, inflating one mxpd_item_menu_layout row for each ItemButton
 * in the list. onCreateViewHolder inflates a row, and its holder looks up the name text and
 * divider views once. onBindViewHolder fills those views from the entry at that position and
 * installs a click that passes the entry's name and bound position to the listener. The listener
 * may be set before or after binding, because each click reads the field only when it fires.
 */
package com.bridalix.arch.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.dialog.R;
import com.bridalix.arch.dialog.entity.ItemButton;
import com.bridalix.arch.dialog.listener.IBottomMenuListener;
import com.bridalix.arch.utils.ColorUtils;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ListViewHolder> {

    private Context context;
    /**
     * Kept by reference, so counts and binds read the caller's current list; later changes appear
     * only after the usual RecyclerView notify calls.
     */
    private List<ItemButton> mLists;
    private IBottomMenuListener bottomMenuListener;
    public BottomMenuAdapter(Context context, List<ItemButton> mLists){
        this.context=context;
        this.mLists=mLists;
    }
    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mxpd_item_menu_layout, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        final ItemButton button = mLists.get(position);
        // A null entry skips all view setup, and its click handler does nothing.
        if (button != null) {

            holder.tvMenuName.setText(button.getName());
            holder.tvMenuName.setTextColor(ColorUtils.parseColor(button.getTextColor(),"#333333"));
            // A size of zero or less leaves the row's text size as it already is.
            if(button.getFontSize()>0){
                holder.tvMenuName.setTextSize(button.getFontSize());
            }
            // Both branches set visibility because holders are reused. With three items, rows 0
            // and 1 show the divider and row 2 hides it, so a holder that last showed row 2 must
            // be made visible again when it is rebound to row 0.
            if (position==(mLists.size()-1)){
                holder.viewDivider.setVisibility(View.GONE);
            }else{
                holder.viewDivider.setVisibility(View.VISIBLE);
            }

        }
        holder.itemView.setOnClickListener(view -> {
            if (bottomMenuListener != null && button != null) {
                bottomMenuListener.onItemClick(button.getName(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Looks up the views once per inflated row, so binding does no findViewById work.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMenuName;
        private View viewDivider;

        public ListViewHolder(View itemView) {
            super(itemView);
            tvMenuName = itemView.findViewById(R.id.item_menu_name);
            viewDivider = itemView.findViewById(R.id.item_line);
        }
    }

    public void setBottomMenuListener(IBottomMenuListener bottomMenuListener) {
        this.bottomMenuListener = bottomMenuListener;
    }

}
