/*
 * Renders an order-modification card by reading a CustomBody<BizModifyOrderBody> from the message
 * and passing its bizBody, as an IOrder, to the OrderCardView found in findView.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizModifyOrderBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.OrderCardView;

/**
 * <h1>修改订单消息处理</h1>
 */
@MessageCard(bizType = BizType.BIZ_3007_ORDER_MODIFY, cardType = 2)
public class BizReceivedModifyOrderHolder extends BaseViewHolder {

    private OrderCardView ocv;

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_modify_order;
    }

    public BizReceivedModifyOrderHolder(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        ocv = itemView.findViewById(R.id.ocv);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        final CustomBody<BizModifyOrderBody> biz = getMessage().getBodyOf(BizModifyOrderBody.BIZ_TYPE);
        // When the body or its bizBody is missing, nothing is set, so the card keeps the order
        // from any earlier bind of this holder.
        if (biz != null && biz.bizBody != null) {
            ocv.setBody((IOrder) biz.bizBody);
        }
    }
}
