/*
 * Inflates the delivery-note row layout and looks up its views once in the constructor; setData
 * then fills them from an AdOrder on each bind. The content layout and the two buttons are public
 * so that the owning adapter can attach its own listeners.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AdOrder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;

/**
 * A delivery note of the order list: its brand (with the logo when showCover), note number and
 * time, and its two buttons.
 */
public class AdOrderViewHolder extends BaseViewHolder<AdOrder> {

    public LinearLayout contentLayout;
    public TextView leftButton;
    public TextView rightButton;
    private ImageView brandIcon;
    private TextView brandNameText;
    private TextView orderNoText;
    private TextView timeText;
    /**
     * Fixed per holder at construction and read by setData on each bind.
     */
    private boolean showCover;

    public AdOrderViewHolder(ViewGroup parent, boolean showCover) {
        super(parent, R.layout.adapter_ad_order_item);
        this.showCover = showCover;
        contentLayout = $(R.id.content);
        leftButton = $(R.id.left_btn);
        rightButton = $(R.id.right_btn);
        brandIcon = $(R.id.pinpai_icon);
        brandNameText = $(R.id.pinpai_name_text);
        orderNoText = $(R.id.order_no_text);
        timeText = $(R.id.order_time_text);
    }

    @Override
    public void setData(AdOrder adOrder) {
        // Visibility is set on every bind, so when showCover is false the logo view is gone and no
        // image is requested.
        brandIcon.setVisibility(showCover ? View.VISIBLE : View.GONE);
        if (showCover) {
            MXImageLoader.with(getContext()).load(adOrder.getPinpaiURL()).into(brandIcon);
        }
        brandNameText.setText(adOrder.getPinpai());
        orderNoText.setText("发货单号：" + adOrder.getOdorderstr());
        timeText.setText(adOrder.getCreatetime());
    }
}
