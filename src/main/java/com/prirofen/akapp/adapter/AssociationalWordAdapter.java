/*
 * Shows suggestion strings as rows; taps are reported through the base adapter's child-click
 * listener on the row layout.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AssociationalWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AssociationalWordAdapter(Context context) {
        this(R.layout.item_associational_word_layout, new ArrayList<String>());
    }

    public AssociationalWordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.associational_word_ll);
        helper.setText(R.id.brand_item_label, item);
        // The divider is visible when the adapter position is not getItemCount() - 1, so only the
        // final row has none.
        helper.setGone(R.id.brand_item_line, helper.getAdapterPosition() !=
                getItemCount() - 1);
    }
}
