/*
 * Renders an order card message of biz type BIZ_3003_ORDER_TWO_LEVEL_DETAIL, registered under card
 * type 2. It fills three views and opens the order's detail screen when the item is tapped.
 * findView must run before bindMessage, because it looks up the views that bindMessage writes
 * into. The click listener re-reads the message on every tap, so a recycled holder acts on the
 * message it currently shows. Both paths fetch the same CustomBody by
 * BizTwoOrderDetailBody.BIZ_TYPE and cast its bizBody to BizTwoOrderDetailBody.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.OrderCardView;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@Keep
@MessageCard(cardType = 2, bizType = BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL)
public class BizReceivedOrderHolder extends BaseViewHolder {

    private TextView tv_order_shop_number;
    private TextView tv_order_shop_state;
    private OrderCardView ocv;

    public BizReceivedOrderHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_order;
    }

    @Override
    public void findView(View v) {
        super.findView(v);

        tv_order_shop_number = v.findViewById(R.id.tv_order_shop_number);
        tv_order_shop_state = v.findViewById(R.id.tv_order_shop_state);
        ocv = v.findViewById(R.id.ocv);

        // If the body or bizBody is missing, the detail screen is skipped, but the click event is
        // still recorded through Mark.
        v.setOnClickListener(v1 -> {
            CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);
            if(customBody != null && customBody.bizBody != null) {
                IMKing.showOrderDetail(v1.getContext(), ((BizTwoOrderDetailBody)customBody.bizBody).twoOrderNo);
            }
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("卡片点击").module("订单卡片"));
        });
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);

        // Without a matching body nothing is written, so the views keep whatever an earlier bind
        // put into them.
        if(customBody != null && customBody.bizBody != null) {
            // The same bizBody serves as an IOrder for the card widget and as a
            // BizTwoOrderDetailBody for the order number and status text.
            ocv.setBody((IOrder) customBody.bizBody);
            tv_order_shop_number.setText(((BizTwoOrderDetailBody)customBody.bizBody).twoOrderNo);
            tv_order_shop_state.setText(((BizTwoOrderDetailBody)customBody.bizBody).orderStatusDesc);
        }
    }
}
