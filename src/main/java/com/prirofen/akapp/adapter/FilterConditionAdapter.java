/*
 * Draws a row of filter or sort buttons. Each button shows text, is bold when chosen, and has an
 * icon picked from the item's type and current status. Widths are set on every bind from the
 * screen width divided by the column count passed to setColumnConfig, so that method has to run
 * before binding starts. When fillLast is set, the last button is pushed right by a left margin so
 * the row ends at the last slot of a five-slot row. Taps on the button container go to the base
 * adapter's item-child click listener.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.FilterConditionInfo;
import com.welrerio.common.utils.TDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilterConditionAdapter extends BaseQuickAdapter<FilterConditionInfo, BaseViewHolder> {

    /**
     * The same list that is given to the base adapter; its size sets the last item's margin.
     */
    private List<FilterConditionInfo> items = new ArrayList<>();
    private boolean fillLast;
    /**
     * Starts at 0; a value from setColumnConfig is needed before the width division in convert.
     */
    private int columnCount;

    public FilterConditionAdapter(Context context, List<FilterConditionInfo> items) {
        super(R.layout.item_brand_filter_layout, items);
        this.items = items;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterConditionInfo item) {
        helper.addOnClickListener(R.id.item_filter_ll);
        TextView content = helper.getView(R.id.item_filter_content);
        ImageView icon = helper.getView(R.id.item_filter_icon);
        LinearLayout mItemLinearLayout = helper.getView(R.id.item_filter_ll);

        helper.setText(R.id.item_filter_content, item.getText());
        content.setTypeface(Typeface.defaultFromStyle(item.isChoose() ? Typeface.BOLD : Typeface.NORMAL));
        icon.setVisibility(View.VISIBLE);
        // The text is selected only for statuses 1 and 2; statuses 0 and 3 leave it unselected,
        // which matches the normal-coloured arrows of type 1.
        content.setSelected(!(item.getCurrentStatu() == 0 || item.getCurrentStatu() == 3));
        // Type 1 has four arrow states: 0 normal down, 1 red up, 2 red down, 3 normal up. Type 2
        // has three sort states, type 3 hides the icon, and type 4 shows one icon for status 0 and
        // another for any other status. Any other type leaves the icon visible with the image it
        // already had.
        if (item.getType() == 1) {
            if (item.getCurrentStatu() == 0) {
                icon.setImageResource(R.drawable.filter_item_normal_arrow_down);
            } else if (item.getCurrentStatu() == 1) {
                icon.setImageResource(R.drawable.filter_item_red_arrow_up);
            } else if (item.getCurrentStatu() == 2) {
                icon.setImageResource(R.drawable.filter_item_red_arrow_down);
            } else if (item.getCurrentStatu() == 3) {
                icon.setImageResource(R.drawable.filter_item_normal_arrow_up);
            }
        } else if (item.getType() == 2) {
            if (item.getCurrentStatu() == 0) {
                icon.setImageResource(R.drawable.filter_item_noraml);
            } else if (item.getCurrentStatu() == 1) {
                icon.setImageResource(R.drawable.filter_item_down_up);
            } else if (item.getCurrentStatu() == 2) {
                icon.setImageResource(R.drawable.filter_item_up_down);
            }
        } else if (item.getType() == 3) {
            icon.setVisibility(View.GONE);
        } else if (item.getType() == 4) {
            if (item.getCurrentStatu() == 0) {
                icon.setImageResource(R.drawable.filter_item_screening_normal);
            } else {
                icon.setImageResource(R.drawable.filter_item_screening_choose);
            }
        }

        //控制宽度
        int position = helper.getAdapterPosition();
        // On a 1080-pixel screen with columnCount 4, each button is 270 pixels wide.
        int itemWidth = (int) (TDevice.getScreenWidth() / columnCount);
        // New LayoutParams are made on each bind, so a margin set for the last item does not stay
        // on a view that is recycled to another position.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = itemWidth;
        mItemLinearLayout.setGravity(Gravity.CENTER);
        if (fillLast) {
            if (position == items.size() - 1) {
                // The margin fills the empty slots of a five-slot row. With 3 items the last one
                // gets (5 - 3) * itemWidth, which is two widths; with 5 items it is 0, and with
                // more it is negative.
                layoutParams.leftMargin = (5 - items.size()) * itemWidth;
            }
        }
        mItemLinearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Stores whether the last item is padded out and how many columns share the screen width; both
     * take effect from the next bind.
     */
    public void setColumnConfig(boolean fillLast, int columnCount) {
        this.fillLast = fillLast;
        this.columnCount = columnCount;
    }
}
