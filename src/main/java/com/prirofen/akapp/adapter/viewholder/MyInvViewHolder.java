/*
 * Shows one invited user with nickname, user number, creation time and a badge that says whether
 * membership is open.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.MyInv;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MyInvViewHolder extends BaseViewHolder<MyInv> {

    public TextView titleText;
    public TextView timeText;
    public TextView contentText;

    public MyInvViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_my_in_item);
        titleText= $(R.id.msg_title_text);
        contentText = $(R.id.msg_content_text);
        timeText = $(R.id.msg_time_text);
    }

    @Override
    public void setData(MyInv myInv) {
        // The title is the nickname followed by the number in brackets, so nickname "A" and number
        // "7" give "A( + 7)".
        titleText.setText(myInv.getNicheng()+"( + "+myInv.getYonghubianhao() +")");
        timeText.setText(myInv.getCreatetime());
        // Statu 1 shows the "opened" label in black on light grey. Any other value shows the "open
        // membership" label in white on the accent colour.
        contentText.setText(1==myInv.getStatu()?"已开通":"开通会员");
        contentText.setBackgroundColor(itemView.getResources().getColor(1==myInv.getStatu()?R.color.lightgray:R.color.color_accent));
        contentText.setTextColor(itemView.getResources().getColor(1==myInv.getStatu()?R.color.black:R.color.white));
    }
}
