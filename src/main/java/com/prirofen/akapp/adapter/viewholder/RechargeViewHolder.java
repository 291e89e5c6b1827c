/*
 * Binds one recharge option from a RechargeItem, showing its title, content and price after a ¥
 * sign. setChosen is called separately by the owner to mark the row as selected. It swaps the
 * option background between two drawables and shows or hides the icon.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.RechargeItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RechargeViewHolder extends BaseViewHolder<RechargeItem> {

    public TextView nameText;
    public TextView timeText;
    public TextView priceText;
    public ImageView iconView;
    public View optionView;


    public RechargeViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_recharge_item);

        nameText = $(R.id.member_name);
        timeText = $(R.id.member_time);
        priceText = $(R.id.member_price);
        iconView = $(R.id.imageView);
        optionView = $(R.id.member_option);
    }

    @Override
    public void setData(RechargeItem model) {
        nameText.setText(model.getTitle());
        timeText.setText(model.getContent());
        priceText.setText("¥ " + model.getJine());
    }

    /**
     * setData does not call this, so the selection stays as last set until the caller sets it
     * again for the bound position.
     */
    public void setChosen(boolean chosen) {
        optionView.setBackground(getContext().getResources().getDrawable(chosen ? R.drawable.b_vip_choose_bg:R.drawable.b_vip_unchoose_bg ));
        iconView.setVisibility(chosen ? View.VISIBLE:View.GONE);
    }
}
