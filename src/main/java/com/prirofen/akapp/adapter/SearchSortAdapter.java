/*
 * Renders a single row of sort tabs that split the screen width equally, each with a label and an
 * icon chosen by the tab's type and selection. Type 1 tabs keep the icon's space but hide it. Type
 * 2 tabs show a direction arrow from the click sort flag when selected. Type 4 tabs swap between
 * two screening icons.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.SearchSort;
import com.welrerio.common.utils.TDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchSortAdapter extends BaseQuickAdapter<SearchSort, BaseViewHolder> {
    public SearchSortAdapter(Context context){
        this(R.layout.search_sort_product_layout,new ArrayList<SearchSort>());
        this.mContext = context;
    }
    public SearchSortAdapter(int layoutResId, @Nullable List<SearchSort> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSort item) {
        helper.addOnClickListener(R.id.search_sort_ll);
        helper.setText(R.id.search_sort_content,item.getSortName());
        TextView tvSearchContent=(TextView) helper.getView(R.id.search_sort_content);
        tvSearchContent.setSelected(item.isSelect());
        ImageView ivSearchIcon=(ImageView) helper.getView(R.id.search_sort_icon);
        // INVISIBLE rather than GONE keeps the icon's space, so type 1 tabs keep the same layout
        // as tabs that show an icon.
        ivSearchIcon.setVisibility(item.getType() == 1 ? View.INVISIBLE : View.VISIBLE);
        if(item.getType() == 2) {
            if(!item.isSelect()) {
                ivSearchIcon.setImageResource(R.drawable.filter_item_noraml);
            }else{
               // A click sort flag of 1 picks the up-down drawable, and any other value picks the
               // down-up one.
               if(item.getClickSortFlag() == 1){
                   ivSearchIcon.setImageResource(R.drawable.filter_item_up_down);
               }else {
                   ivSearchIcon.setImageResource(R.drawable.filter_item_down_up);
               }
            }
        } else if(item.getType() == 4) {
            ivSearchIcon.setImageResource(item.isSelect() ? R.drawable.filter_item_screening_choose : R.drawable.filter_item_screening_normal);
        }

        View rootView = helper.itemView;
        // Every tab gets an equal share of the screen. With a 1080-pixel-wide screen and four
        // tabs, each is 270 pixels, and integer division drops any remainder.
        int tabWidth = (int) TDevice.getScreenWidth() / getItemCount();

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = tabWidth;
        rootView.setLayoutParams(params);
    }
}
