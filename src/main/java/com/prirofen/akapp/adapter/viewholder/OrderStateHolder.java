/*
 * Draws one order-status tile, a fifth of the screen wide, with an icon, a name and an
 * unread-count badge.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.MyOrder;
import com.welrerio.common.utils.TDevice;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderStateHolder extends BaseViewHolder<MyOrder> {

    public LinearLayout itemLayout;
    public ImageView itemImage;

    public TextView readText;

    public TextView nameText;

    public OrderStateHolder(ViewGroup parent) {
        super(parent, R.layout.layout_item_order_state);
        itemLayout = $(R.id.order_state_item_ll);
        itemImage = $(R.id.order_state_item_img);
        readText = $(R.id.order_state_read);
        nameText = $(R.id.order_state_name);
    }

    @Override
    public void setData(MyOrder order) {
        getAdapterPosition();

        // The width comes from the whole screen, not from the parent, so a 1080 px screen gives
        // 216 px tiles whatever width the list itself has.
        int itemWidth = (int) TDevice.getScreenWidth();
        int width = itemWidth / 5;
        ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
        layoutParams.width = width;
        itemLayout.setLayoutParams(layoutParams);
        // The badge is hidden at zero or below, but its text is still set every time, so it is
        // already correct when it shows again.
        readText.setVisibility(order.msgCount > 0 ? View.VISIBLE : View.GONE);
        readText.setText(order.msgCount+ "");
        nameText.setText(order.orderState);
        itemImage.setImageResource(order.imageResourceId);
    }
}
