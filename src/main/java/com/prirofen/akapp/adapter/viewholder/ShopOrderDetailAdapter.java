/*
 * Renders ShopOrderDetail rows, each a price line and a description line styled with spans from
 * StringUtils. The first constructor starts from an empty list and the default item layout, and
 * stores the context that convert later uses to read colours.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ShopOrderDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDetailAdapter extends BaseQuickAdapter<ShopOrderDetail, BaseViewHolder> {

    public ShopOrderDetailAdapter(Context context) {
        this(R.layout.item_shop_order_detail, new ArrayList<>());
        // Set after delegating to the other constructor, since convert reads resources through it.
        mContext = context;
    }

    public ShopOrderDetailAdapter(int layoutResId, @Nullable List<ShopOrderDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDetail item) {
        // indexOf runs before the emptiness check, so a null price value yields -1.
        int startIndex = item.getPriceValue() == null ? -1 : item.getPriceValue().indexOf("¥");
        // The span covers only the "¥" character, from startIndex to startIndex + 1, sized to
        // 12sp; for "¥25.00" that is index 0 to 1.
        if (!StringUtils.isEmpty(item.getPriceValue()) && item.getPriceValue().contains("¥")) {
            helper.setText(R.id.shop_price, StringUtils.getSpannableString(item.getPriceValue(), startIndex, startIndex + 1, DisplayUtils.sp2px(AppContext.getContext(), 12)));
        } else {
            helper.setText(R.id.shop_price, item.getPriceValue());
        }
        if (!TextUtils.isEmpty(item.getRemarks())) {
            // The remark is appended to the price name and styled from the name's length to the
            // end, so "Fee" plus "(incl.)" gets the color_999999 colour on indices 3 to 10.
            String textStr = item.getPriceName() + item.getRemarks();
            helper.setText(R.id.shop_price_des, StringUtils.getSpannableStringBuilder(textStr, mContext.getResources().getColor(R.color.color_999999), item.getPriceName().length(), textStr.length(), DisplayUtils.sp2px(AppContext.getContext(), 12)));

        } else {
            helper.setText(R.id.shop_price_des, item.getPriceName());
        }
    }
}
