/*
 * Lists batch-forward type options. The chosen option is marked through the name view's selected
 * state, and taps on the row go through the base adapter's child-click listener.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.BatchForwardType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BatchForwardTypeAdapter extends BaseQuickAdapter<BatchForwardType, BaseViewHolder> {

    public BatchForwardTypeAdapter(Context context) {
        this(R.layout.item_batch_forward_type, new ArrayList<BatchForwardType>());
    }

    public BatchForwardTypeAdapter(int layoutResId, @Nullable List<BatchForwardType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BatchForwardType item) {
        holder.addOnClickListener(R.id.batch_type);
        TextView name = holder.getView(R.id.name);
        View line = holder.getView(R.id.batch_view);
        name.setText(item.getName());
        name.setSelected(item.isChoose());
        // The separator is hidden on the row at adapter position 0 and shown on every other row,
        // so lines appear only between entries.
        line.setVisibility(holder.getAdapterPosition() == 0 ? View.GONE :View.VISIBLE);
    }
}
