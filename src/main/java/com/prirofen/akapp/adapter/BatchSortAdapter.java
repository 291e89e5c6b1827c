/*
 * Builds a bar of sort and filter options that share the full screen width equally. An item's type
 * decides its icon: type 2 shows a sort-direction arrow, type 4 a filter icon, and type 3 keeps
 * the icon invisible. Taps on each cell go through the child-click listener.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.FilterConditionInfo;
import com.welrerio.common.utils.TDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BatchSortAdapter extends BaseQuickAdapter<FilterConditionInfo, BaseViewHolder> {

    public BatchSortAdapter(Context context) {
        this(R.layout.search_sort_product_layout, new ArrayList<FilterConditionInfo>());
        this.mContext = context;
    }

    public BatchSortAdapter(int layoutResId, @Nullable List<FilterConditionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterConditionInfo item) {
        holder.addOnClickListener(R.id.search_sort_ll);
        holder.setText(R.id.search_sort_content, item.getText());
        ((TextView)holder.getView(R.id.search_sort_content)).setSelected(item.isChoose());
        ImageView imageView = holder.getView(R.id.search_sort_icon);
        // INVISIBLE rather than GONE keeps the icon's space, so type 3 labels stay aligned with
        // the others.
        imageView.setVisibility(item.getType() == 3 ? View.INVISIBLE : View.VISIBLE);

        // For type 2, an unchosen item shows the neutral icon. A chosen item shows one direction
        // when getClickSortFlag is 0 and the other direction for any other value.
        if (item.getType() == 2) {
            if(!item.isChoose()) {
                imageView.setImageResource(R.drawable.filter_item_noraml);
            } else {
                if (item.getClickSortFlag() == 0) {
                    imageView.setImageResource(R.drawable.filter_item_up_down);
                } else {
                    imageView.setImageResource(R.drawable.filter_item_down_up);
                }
            }
        } else if (item.getType() == 4) {
            imageView.setImageResource(item.isChoose() ? R.drawable.filter_item_screening_choose
                    : R.drawable.filter_item_screening_normal);
        }
        View rootView = holder.itemView;
        // The cast applies to the screen width before dividing, so this is integer division and
        // leftover pixels are dropped. Example: 1080 with 4 items gives 270; with 7 items it gives
        // 154, leaving 2 pixels unused.
        double itemWidth = (int) TDevice.getScreenWidth() / getItemCount();
        final ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        rootView.setLayoutParams(layoutParams);
    }
}
