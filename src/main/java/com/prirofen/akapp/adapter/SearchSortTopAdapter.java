/*
 * Renders the top row of sort tabs, each taking an equal share of the screen width and showing its
 * icon only while selected. Taps on a tab's container go through the adapter's child-click
 * mechanism, and all visual state is reapplied on every bind.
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

public class SearchSortTopAdapter extends BaseQuickAdapter<SearchSort, BaseViewHolder> {

    public SearchSortTopAdapter(Context context){
        this(R.layout.search_sort_top_layout,new ArrayList<SearchSort>());
        this.mContext = context;
    }
    public SearchSortTopAdapter(int layoutResId, @Nullable List<SearchSort> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSort item) {
        helper.addOnClickListener(R.id.search_sort_ll);
        helper.setText(R.id.search_sort_content,item.getSortName());
        TextView tvSearchContent=(TextView) helper.getView(R.id.search_sort_content);
        tvSearchContent.setSelected(item.isSelect());
        ImageView ivSearchIcon=(ImageView) helper.getView(R.id.search_sort_icon);
        // INVISIBLE keeps the icon's space for unselected tabs, so the tab's size does not change
        // when it is selected.
        ivSearchIcon.setVisibility(item.isSelect() ? View.VISIBLE :  View.INVISIBLE);


        View rootView = helper.itemView;
        // Width is recomputed on each bind from the current item count. Three tabs on a 1080-pixel
        // screen give 360 pixels each.
        int tabWidth = (int) TDevice.getScreenWidth() / getItemCount();

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = tabWidth;
        rootView.setLayoutParams(params);
    }
}
