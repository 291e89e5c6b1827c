/*
 * Shows herald copy entries in a dialog list and highlights the entry whose content equals the
 * selected content.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.HeraldCopy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomHeraldAdapter extends BaseQuickAdapter<HeraldCopy, BaseViewHolder> {
    private String selectedContent = "";

    public BottomHeraldAdapter(Context context) {
        this(R.layout.item_dialog_herald, new ArrayList<HeraldCopy>());
    }

    public BottomHeraldAdapter(int layoutResId, @Nullable List<HeraldCopy> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeraldCopy item) {
        holder.addOnClickListener(R.id.item_herald_ll);
        TextView textView = (TextView) holder.getView(R.id.item_herald_date);
        // Matching uses getContent while the row displays getShowContent. An empty selection
        // highlights nothing, and all entries with equal content are highlighted.
        if (!StringUtils.isEmpty(selectedContent) && selectedContent.equals(item.getContent())) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        textView.setText(item.getShowContent());
    }

    /**
     * A full redraw is needed so the old and new highlight both update.
     */
    public void setSelectedContent(String selectedContent) {
        this.selectedContent = selectedContent;
        notifyDataSetChanged();
    }
}
