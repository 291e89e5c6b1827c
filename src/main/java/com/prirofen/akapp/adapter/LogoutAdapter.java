/*
 * Lists logout reasons as rows with checkboxes and allows only one to be checked. A row tap does
 * not change any data; it tells the listener which row was tapped and what checked state it asks
 * for. The caller is expected to apply that state through setCbChecked, which updates every item
 * and redraws the whole list.
 */
package com.prirofen.akapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.LogoutViewHolder;
import com.prirofen.akapp.api.entity.LogoutReasonNew;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LogoutAdapter extends RecyclerArrayAdapter<LogoutReasonNew> {

    private OnItemClickListener clickListener;

    public LogoutAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogoutViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        final LogoutViewHolder viewHolder = (LogoutViewHolder) holder;
        LogoutReasonNew data = getAllData().get(position);

        // The divider is hidden under the last row only.
        if (position == getAllData().size() - 1) {
            viewHolder.itemLine.setVisibility(View.GONE);
        } else {
            viewHolder.itemLine.setVisibility(View.VISIBLE);
        }

        viewHolder.checkBox.setChecked(data.isSelected());

        // The lambda captures the position and item from this bind, which stay correct because
        // setCbChecked redraws the whole list.
        viewHolder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The third argument is the requested state, the opposite of the current flag.
                clickListener.onItemClick(position, data, !data.isSelected());
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCbChecked(int position, boolean b) {

        //单选
        for (int i = 0; i < getAllData().size(); i++) {
            if (i == position) {
                getAllData().get(i).setSelected(b);
            } else {
                getAllData().get(i).setSelected(false);
            }
        }
        // A full refresh is needed because any row may have changed its checkbox.
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LogoutReasonNew item, boolean b);
    }
}
