/*
 * Holds a received modify-address card inflated from item_msg_smart_received_modify_address. After
 * the base views are found, findView resolves an OrderCardView and text views for the user's name,
 * phone and address. Binding is left entirely to BaseViewHolder.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.widget.OrderCardView;

public class SmartReceivedModifyAddressHolder extends BaseViewHolder {

    private OrderCardView ocv;
    private TextView tv_order_user_name;
    private TextView tv_order_user_phone;
    private TextView tv_order_user_address;

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_modify_address;
    }

    public SmartReceivedModifyAddressHolder(ViewGroup itemContainer) {
        super(itemContainer);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        ocv = itemView.findViewById(R.id.ocv);
        tv_order_user_name = itemView.findViewById(R.id.tv_order_user_name);
        tv_order_user_phone = itemView.findViewById(R.id.tv_order_user_phone);
        tv_order_user_address = itemView.findViewById(R.id.tv_order_user_address);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
    }
}
