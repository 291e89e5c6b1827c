/*
 * Binds one address into a list row inflated from item_address_new, showing the recipient, a
 * masked phone number, the full address, a colored tag chip and a default-address badge. The
 * constructor looks up every child view once, and setData refills all of them for each item, so a
 * recycled row keeps nothing from its previous address. The edit button is a public field that
 * code outside the holder can reach.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

/**
 * 我的地址
 */

public class AddressDialogViewHolder extends BaseViewHolder<Address> {
    TextView addressTextName;
    TextView addressTextMobile;
    TextView addressTextAddress;
    TextView tv_label, tv_label2;

    public View address_edit_btn;

    public AddressDialogViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_address_new);
        addressTextName = $(R.id.address_text_name);
        addressTextMobile = $(R.id.address_text_mobile);
        addressTextAddress = $(R.id.address_text_address);
        address_edit_btn = $(R.id.address_edit_btn);
        tv_label = $(R.id.tv_label);
        tv_label2 = $(R.id.tv_label2);

    }

    @Override
    public void setData(Address addressBean) {
        addressTextMobile.setTypeface(TextStyleUtils.DINAlternateBold(getContext()));
        // The number shown is whatever StringUtils.getHideForPhone returns, not the raw value from
        // getDianhua.
        addressTextMobile.setText(StringUtils.getHideForPhone(addressBean.getDianhua()));

        addressTextName.setText(addressBean.getShoujianren());
        addressTextAddress.setText(addressBean.displayAddress());

        // The chip is hidden when the label is null or empty. Its text is still set, so a later
        // non-empty label only needs the visibility change.
        tv_label2.setVisibility(TextUtils.isEmpty(addressBean.getAddressLabel())?View.GONE:View.VISIBLE);
        tv_label2.setText(addressBean.getAddressLabel());
        // Null is mapped to "" because a switch on a null String throws NullPointerException; ""
        // falls to the blue default styling while the chip stays GONE.
        switch (addressBean.getAddressLabel() == null ? "" : addressBean.getAddressLabel()){
            // "家" gets red styling, "学校" orange, and any other label blue.
            case "家":
                tv_label2.setBackgroundResource(R.drawable.shape_red_label_bg);
                //setTextColor() parameter must be a color int, not a color resource id
                tv_label2.setTextColor(getContext().getResources().getColor(R.color.color_FF363C));
                break;
            case "学校":
                tv_label2.setBackgroundResource(R.drawable.shape_orange_label_bg);
                tv_label2.setTextColor(getContext().getResources().getColor(R.color.color_FF8725));
                break;
            default:
                tv_label2.setBackgroundResource(R.drawable.shape_blue_label_bg);
                tv_label2.setTextColor(getContext().getResources().getColor(R.color.color_6993F0));
                break;

        }

        // Here a defaultflag of 0 shows the "默认" badge and any other value hides it. Both branches
        // set visibility, so a recycled row cannot keep a stale badge.
        if (addressBean.getDefaultflag() == 0) {
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setBackgroundResource(R.drawable.shape_red_label_bg);
            tv_label.setTextColor(getContext().getResources().getColor(R.color.color_FF363C));
            tv_label.setText("默认");
        } else {
            tv_label.setVisibility(View.GONE);
        }
    }
}
