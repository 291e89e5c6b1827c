/*
 * Backs a ListView-style list of order search criteria in which the row or rows whose name equals
 * the current search type are shown as checked. setSearchType changes that type and refreshes the
 * list, so the check mark moves without rebuilding the adapter. getView reuses rows through a
 * holder kept in the view's tag.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.OrderSearchCriteria;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

/**
 * 我的订单搜索适配器
 */
public class MyOrderSearchAdapter extends BaseAdapter {

    private List<OrderSearchCriteria> criteriaList;

    /**
     * Starts as the order-number criterion, so a row with that name is checked before any
     * setSearchType call.
     */
    private String searchType = "订单号";

    private LayoutInflater inflater;

    public MyOrderSearchAdapter(List<OrderSearchCriteria> criteriaList, Context context) {
        this.criteriaList = criteriaList;
        inflater = LayoutInflater.from(context);
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return criteriaList.size();
    }

    @Override
    public Object getItem(int position) {
        return criteriaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and tagged only when no recycled view is given. A reused row gets
        // its holder back from the tag, and both of its views are rewritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderSearchCriteria orderSearchCriteria = criteriaList.get(position);
        holder.contentView.setText(orderSearchCriteria.getName());

        // A null or empty search type checks no row. The comparison is exact, so names that differ
        // in case or spacing stay unchecked.
        if (!StringUtils.isEmpty(searchType) && searchType.equals(orderSearchCriteria.getName())) {
            holder.checkView.setImageResource(R.drawable.new_select);
        } else {
            holder.checkView.setImageResource(R.drawable.batch_no_choose);
        }

        return convertView;
    }

    private static class ViewHolder {

        private ImageView checkView;
        private TextView contentView;

        public ViewHolder(View convertView) {
            checkView = (ImageView) convertView.findViewById(R.id.item_my_order_check);
            contentView = (TextView) convertView.findViewById(R.id.item_my_order_content);
        }
    }
}
