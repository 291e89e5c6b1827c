/*
 * Fills a RecyclerView with button rows, inflating mxpd_item_button_layout for each ItemButton in
 * the list. The holder keeps the single text view. Binding copies the entry's name, colour and
 * font size onto it and installs a click that passes the name and bound position to the listener
 * set through setItemButtonListener. A null entry leaves the text view untouched and makes its
 * click do nothing.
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
import com.bridalix.arch.dialog.listener.ItemButtonListener;
import com.bridalix.arch.utils.ColorUtils;

import java.util.List;

public class ListButtonAdapter extends RecyclerView.Adapter<ListButtonAdapter.ListViewHolder> {

    private Context context;
    private List<ItemButton> mLists;
    private ItemButtonListener itemButtonListener;
    public ListButtonAdapter(Context context, List<ItemButton> mLists){
        this.context=context;
        this.mLists=mLists;
    }
    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mxpd_item_button_layout, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        final ItemButton button = mLists.get(position);
        if (button != null) {

            holder.name.setText(button.getName());
            // The colour comes from ColorUtils.parseColor, which is given the entry's colour
            // string together with #333333.
            holder.name.setTextColor(ColorUtils.parseColor(button.getTextColor(),"#333333"));
            // Applied as given on every bind; TextView.setTextSize(float) reads the value as
            // scaled pixels.
            holder.name.setTextSize(button.getFontSize());
        }
        holder.itemView.setOnClickListener(view -> {
            // The field is read when the click happens, so a listener set after binding still
            // receives clicks.
            if (itemButtonListener != null && button != null) {
                itemButtonListener.onItemClick(button.getName(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public ListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_button);
        }
    }

    public void setItemButtonListener(ItemButtonListener itemButtonListener) {
        this.itemButtonListener = itemButtonListener;
    }

}
