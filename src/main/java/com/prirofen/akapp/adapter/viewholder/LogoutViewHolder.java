/*
 * Shows one logout reason as a checkbox row with a 16dp custom check icon and a separator line.
 * Both views are public fields, so code outside the holder can read or change the check state and
 * the line. Each bind reloads the icon, sizes it and sets the reason text.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LogoutReasonNew;
import com.prirofen.akapp.utils.AKUUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LogoutViewHolder extends BaseViewHolder<LogoutReasonNew> {


    public CheckBox checkBox;

    public View itemLine;

    public LogoutViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_logout_layout);
        checkBox = $(R.id.cb_logout);
        itemLine = $(R.id.view_line);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void setData(LogoutReasonNew data) {
        super.setData(data);

        // The drawable is loaded on every bind before its bounds are set.
        Drawable dws = checkBox.getResources().getDrawable(R.drawable.cb_image);
        int size = AKUUtils.dip2px(getContext(),16f);
        // setCompoundDrawables draws using the bounds already on the drawable, so they are set to
        // a 16dp square first. At density 2 that is 32 by 32 pixels.
        dws.setBounds(0,0,size, size);
        //必须设置图片大小，否则不显示
        checkBox.setCompoundDrawables(dws, null,
                null, null);
        // The shown text comes from the nested reason object inside the item.
        checkBox.setText(data.getLogoutReason().getReason());

    }
}
