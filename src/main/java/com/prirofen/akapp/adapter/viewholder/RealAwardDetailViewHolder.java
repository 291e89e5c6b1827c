/*
 * Binds one rebate-detail row from an OrderRebates: the rule text, the order time formatted by
 * DateUtils.transformTime1, the brand name, a labelled order id and the brand image.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.OrderRebates;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;

public class RealAwardDetailViewHolder extends BaseViewHolder<OrderRebates> {


    public TextView timeText;
    public TextView nameText;
    public TextView orderNumberText;
    public TextView descText;
    public ImageView headImage;

    public RealAwardDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_real_award_detail);

        timeText = $(R.id.award_detail_time);
        nameText = $(R.id.award_detail_name);
        orderNumberText = $(R.id.award_detail_order_number);
        descText = $(R.id.award_detail_des);
        headImage = $(R.id.headImage);
    }

    @Override
    public void setData(OrderRebates model) {

        descText.setText(model.getRuleContent());
        timeText.setText(DateUtils.transformTime1(model.getOrderTime()));
        nameText.setText(model.getBrandName());
        // The fixed label is prepended to the raw order id.
        orderNumberText.setText("订单号: " + model.getOrderId());
        // The brand image is loaded from getBrandUrl with the loader's default options into the
        // same head view on every bind.
        MXImageLoader.with(getContext())
                .load(model.getBrandUrl())
                .applyDefaults()
                .into(headImage);
    }
}
