/*
 * Shows filter options as selectable text cells, with the last cell given a rounded-corner
 * background. A cell's selected state follows the option's chosen flag and drives its selector
 * drawable.
 */
package com.prirofen.akapp.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.FilterItemInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveFilterAdapter extends BaseQuickAdapter<FilterItemInfo,BaseViewHolder> {
    /**
     * Replaced in the constructor by the same list given to the superclass, so its size follows
     * the adapter's data.
     */
    private List<FilterItemInfo> items = new ArrayList<>();
    public ComprehensiveFilterAdapter(int layoutResId, @Nullable List<FilterItemInfo> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItemInfo item) {
        helper.addOnClickListener(R.id.item_filter);
        TextView filterText = helper.getView(R.id.item_filter);
        filterText.setSelected(item.isChoose());
        filterText.setText(item.getText());
        // Only the last position gets the rounded background; with five items, position 4 gets it.
        if (helper.getAdapterPosition() == items.size() - 1) {
            filterText.setBackgroundResource(R.drawable.selector_filter_rect_corner_bg);
        } else {
            filterText.setBackgroundResource(R.drawable.selector_filter_rect_bg);
        }
    }
}
