/*
 * Supplies a list view with one centered TextView per ShareSettingPrice, showing its name. The
 * selection is kept as a price value rather than a position, and each row is colored by comparing
 * its own price with that value.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ShareSettingPrice;

import java.util.List;

/**
 * The forward dialog's style choices, a name each; the choice of the selected value shows in red,
 * the others in grey.
 */
public class ShareSettingPriceAdapter extends BaseAdapter {
    private final List<ShareSettingPrice> priceList;
    private final Context context;
    /**
     * Defaults to 0, so before setSelectedPosition is called, any choice whose price is 0 shows as
     * selected.
     */
    private float selectedPrice;

    public ShareSettingPriceAdapter(List<ShareSettingPrice> priceList, Context context) {
        this.priceList = priceList;
        this.context = context;
    }

    /** Selects the choice of this value. */
    public void setSelectedPosition(float price) {
        selectedPrice = price;
        // Redraws all rows so that the previous choice turns grey and the new one red.
        notifyDataSetChanged();
    }

    /** The name of the choice at position. */
    public String getItemName(int position) {
        return priceList.get(position).getName();
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so its text, gravity, padding and color are all set
        // again here for every row.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        ShareSettingPrice price = priceList.get(position);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 16, 0, 16);
        textView.setText(price.getName());
        textView.setTextColor(context.getResources().getColor(
                price.getPrice() == selectedPrice ? R.color.color_ff4747 : R.color.color_999999));
        return textView;
    }
}
