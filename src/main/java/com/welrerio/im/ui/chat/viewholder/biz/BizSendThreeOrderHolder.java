/*
 * Shows a sent three-level order detail card. The message body is cast to a product and handed to
 * ProductCardView, and a button reopens the clue dialog for the same second-level order number.
 * Both the card tap and the button tap first report a button-click event to the Mark tracker under
 * the product card module.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.action.body.ClueActionBody;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IProduct;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.ProductCardView;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@MessageCard(
    bizType = BizType.BIZ_3011_ORDER_THREE_LEVEL_DETAIL,
    cardType = 1
)
public class BizSendThreeOrderHolder extends BaseViewHolder {

    private ProductCardView ocv;
    private TextView tvSend;

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_three_level_order;
    }

    public BizSendThreeOrderHolder(ViewGroup itemContainer) {
        super(itemContainer);
    }

    @Override
    public void findView(View rootLayout) {
        super.findView(rootLayout);
        ocv = rootLayout.findViewById(R.id.ocv);
        tvSend = rootLayout.findViewById(R.id.tvSend);
        // A card tap is only tracked and triggers no navigation.
        rootLayout.setOnClickListener(v -> {
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("卡片点击").module("商品卡片"));
        });
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // The body is looked up by the detail body's biz type key and cast to CustomBody. Its
        // bizBody must implement IProduct and must also be a BizThreeOrderDetailBody for the cast
        // in the click handler below.
        CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizThreeOrderDetailBody.BIZ_TYPE);
        if (customBody == null) {
            return;
        }
        if (customBody.bizBody == null) {
            return;
        }

        ocv.setBody((IProduct) customBody.bizBody);

        tvSend.setOnClickListener(v -> {
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("重新选择").module("商品卡片"));
            // Tracking runs first, so history messages still log the tap but never open the
            // dialog.
            if (isHistory()) {
                return;
            }

            // The clue request carries biz type 3011, the same value this card is registered
            // under, plus the order's second-level number. The dialog opens only when the item
            // view's context is a ChatActivity; otherwise the tap ends after tracking.
            if (getItemView().getContext() instanceof ChatActivity) {
                ClueActionBody clueActionBody = new ClueActionBody().setBizType(String.valueOf(3011)).setTwoOrderNo(((BizThreeOrderDetailBody)customBody.bizBody).twoOrderNo);

                ((ChatActivity)getItemView().getContext()).showClueDialog(clueActionBody);
            }
        });
    }
}
