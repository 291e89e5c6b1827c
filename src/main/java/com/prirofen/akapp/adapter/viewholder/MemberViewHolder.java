/*
 * Binds one membership offer: its description, a fixed one-year validity line and its price after
 * a yuan sign.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.MemberInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MemberViewHolder extends BaseViewHolder<MemberInfo>{

    public TextView nameText;
    public TextView timeText;
    public TextView priceText;

    public MemberViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_member_item);
        nameText = $(R.id.member_name);
        timeText = $(R.id.member_time);
        priceText = $(R.id.member_price);
    }

    @Override
    public void setData(MemberInfo memberInfo) {
        this.nameText.setText(memberInfo.getMiaoshu());
        // The validity text is the same for every item; no duration is read from the member info.
        timeText.setText("有效期一年，购买立即生效");
        priceText.setText("¥ " + memberInfo.getJine());
    }
}
