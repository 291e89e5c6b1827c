package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.OrderModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

/**
 * An order of the order list: its time header, its brand (with the logo when showCover), number,
 * state and amount, and its pay button while it is unpaid.
 */
public class OrderViewHolder extends BaseViewHolder<OrderModel> {

    public LinearLayout timeLayout;
    public LinearLayout contentLayout;
    public TextView leftButton;
    private TextView timeText;
    private ImageView brandIcon;
    private TextView brandNameText;
    private TextView orderNoText;
    private TextView statusText;
    private TextView amountText;
    private boolean showCover;

    public OrderViewHolder(ViewGroup parent, boolean showCover) {
        super(parent, R.layout.adapter_order_item);
        this.showCover = showCover;
        timeLayout = $(R.id.time_layout);
        contentLayout = $(R.id.content);
        leftButton = $(R.id.left_btn);
        timeText = $(R.id.order_time_text);
        brandIcon = $(R.id.pinpai_icon);
        brandNameText = $(R.id.pinpai_name_text);
        orderNoText = $(R.id.order_no_text);
        statusText = $(R.id.order_status_text);
        amountText = $(R.id.order_amount_text);
    }

    @Override
    public void setData(OrderModel order) {
        timeText.setText(order.getOrderTime());
        brandIcon.setVisibility(showCover ? View.VISIBLE : View.GONE);
        if (showCover) {
            MXImageLoader.with(getContext()).load(order.getPinpaiURL()).into(brandIcon);
        }
        brandNameText.setText(order.getPinpai());
        orderNoText.setText("订单编号：" + order.displayOrderId());
        statusText.setText(order.orderStatusText());
        amountText.setText(StringUtils.getPriceString(order.getZongjine()));
        // Only an unpaid order (status 0, as the order detail reads it) can still be paid.
        leftButton.setVisibility(order.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }
}
