/*
 * Binds Coupon rows to a single item layout. convert fills the text fields from the coupon, then
 * switches on statu. Status 0 enables the text, shows the use button and the limit text without an
 * icon, and registers the button for child clicks. Status 1 disables the text and shows the used
 * stamp; any other status disables it and shows the invalid stamp.
 */
package com.prirofen.akapp.activity.coupon;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.coupon_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Coupon coupon) {
        baseViewHolder.setText(R.id.coupon_name_text, coupon.name);
        baseViewHolder.setText(R.id.coupon_use_time_text, coupon.time);
        baseViewHolder.setText(R.id.coupon_use_limit_text, coupon.couponDesc);
        // couponDesc goes into two views; statu decides below which of them is visible.
        baseViewHolder.setText(R.id.coupon_use_noicon_limit_text, coupon.couponDesc);
        baseViewHolder.setText(R.id.coupon_amount_text, StringUtils.getNum2Decimal(coupon.amount));
        baseViewHolder.setText(R.id.coupon_to_use, "去使用");
//        1、对于可用的；显示立即使用按钮
//        2、不可用的；显示已经失效图标或已用图标
        if (coupon.statu == Coupon.COUPON_CAN_USE) {
            baseViewHolder.setEnabled(R.id.coupon_name_text, true);
            baseViewHolder.setEnabled(R.id.coupon_use_time_text, true);
            baseViewHolder.setEnabled(R.id.coupon_use_limit_text, true);
            baseViewHolder.setEnabled(R.id.coupon_amount_text, true);
            baseViewHolder.setEnabled(R.id.coupon_amount_symbol, true);
            baseViewHolder.setVisible(R.id.coupon_status, false);
            baseViewHolder.setVisible(R.id.coupon_to_use, true);
            baseViewHolder.setVisible(R.id.coupon_use_noicon_limit_text, true);
            baseViewHolder.setVisible(R.id.coupon_use_limit_text, false);
            // Registering the child view sends taps on the use button to the adapter's item-child
            // click listener; the other branches register nothing.
            baseViewHolder.addOnClickListener(R.id.coupon_to_use);
        } else if (coupon.statu == Coupon.COUPON_USE_AlREADY) {
            baseViewHolder.setEnabled(R.id.coupon_name_text, false);
            baseViewHolder.setEnabled(R.id.coupon_use_time_text, false);
            baseViewHolder.setEnabled(R.id.coupon_use_limit_text, false);
            baseViewHolder.setEnabled(R.id.coupon_amount_text, false);
            baseViewHolder.setEnabled(R.id.coupon_amount_symbol, false);
            baseViewHolder.setVisible(R.id.coupon_to_use, false);
            baseViewHolder.setVisible(R.id.coupon_status, true);
            baseViewHolder.setVisible(R.id.coupon_use_noicon_limit_text, false);
            baseViewHolder.setVisible(R.id.coupon_use_limit_text, true);
            baseViewHolder.setImageResource(R.id.coupon_status, R.mipmap.coupon_icon_used);
        } else {
            baseViewHolder.setEnabled(R.id.coupon_name_text, false);
            baseViewHolder.setEnabled(R.id.coupon_use_time_text, false);
            baseViewHolder.setEnabled(R.id.coupon_use_limit_text, false);
            baseViewHolder.setEnabled(R.id.coupon_amount_text, false);
            baseViewHolder.setEnabled(R.id.coupon_amount_symbol, false);
            baseViewHolder.setVisible(R.id.coupon_to_use, false);
            baseViewHolder.setVisible(R.id.coupon_status, true);
            baseViewHolder.setVisible(R.id.coupon_use_noicon_limit_text, false);
            baseViewHolder.setVisible(R.id.coupon_use_limit_text, true);
            baseViewHolder.setImageResource(R.id.coupon_status, R.mipmap.coupon_icon_invalid);
        }
    }
}
