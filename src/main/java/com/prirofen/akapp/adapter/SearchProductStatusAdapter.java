/*
 * Shows product-status filter options as tappable labels whose selected state follows each item's
 * flag, with label taps routed through the adapter's child-click mechanism.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.ProductStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchProductStatusAdapter extends BaseQuickAdapter<ProductStatus, BaseViewHolder> {

    public SearchProductStatusAdapter(Context context) {
        this(R.layout.rv_item_product_status, new ArrayList<>());
    }

    public SearchProductStatusAdapter(int layoutResId, @Nullable List<ProductStatus> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductStatus item) {
        // Registering the label as a child click target lets the owner's item-child-click listener
        // receive taps on it.
        helper.addOnClickListener(R.id.tv_product_status);
        helper.setText(R.id.tv_product_status,item.getName());
        TextView tvProductStatus=(TextView) helper.getView(R.id.tv_product_status);
        // Selected state is set on every bind, so a recycled row never keeps the previous item's
        // highlight.
        tvProductStatus.setSelected(item.isSelect());
    }
}
