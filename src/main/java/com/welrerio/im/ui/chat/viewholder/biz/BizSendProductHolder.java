/*
 * Renders a product card of biz type BIZ_3008_PRODUCT, registered under card type 1, with a send
 * button that turns the card into an outgoing chat message. findView resolves the card and the
 * button and installs a tap handler that opens the product detail. bindMessage fills the card and
 * decides whether the send button is shown. After a send the button stays hidden on later binds,
 * because the message is then marked needSave.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IProduct;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.ProductCardView;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@MessageCard(bizType = BizType.BIZ_3008_PRODUCT, cardType = 1)
public class BizSendProductHolder extends BaseViewHolder {

    private ProductCardView ocv;

    private TextView tvSend;

    public BizSendProductHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_product;
    }

    @Override
    public void findView(View v) {
        super.findView(v);

        ocv = v.findViewById(R.id.ocv);
        tvSend = v.findViewById(R.id.tvSend);

        v.setOnClickListener(v1 -> {
            CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizProductBody.BIZ_TYPE);
            if(customBody != null && customBody.bizBody != null) {
                IMKing.showProductDetail(v1.getContext(),
                    ((BizProductBody)customBody.bizBody).activityId,
                    ((BizProductBody)customBody.bizBody).productId,
                    ((BizProductBody)customBody.bizBody).isSpu);
            }
        });
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizProductBody.BIZ_TYPE);

        if(customBody != null && customBody.bizBody != null) {
            ocv.setBody((IProduct) customBody.bizBody);

            // History messages and messages already marked needSave hide the button. Every other
            // bind shows it and installs a fresh click handler tied to that bind.
            if(isHistory() || getMessage().isNeedSave()) {
                tvSend.setVisibility(View.GONE);
            }else {
                tvSend.setVisibility(View.VISIBLE);
                tvSend.setOnClickListener(view -> {
                    Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("发送卡片").button(tvSend).module("商品卡片"));

                    // This is checked again at click time, because the message may have become
                    // history or the context may not be a ChatActivity. Either case returns after
                    // the click has been tracked.
                    if(isHistory() || !(getItemView().getContext() instanceof ChatActivity)) {
                        return;
                    }

                    MChatMessage msg = getMessage();
                    final ChatActivity activity = (ChatActivity) getItemView().getContext();

                    msg.setSendState(0);
                    msg.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
                    // needSave is set before the redraw, so the card already counts as sent.
                    // BizSendProductHolder.super.bindMessage runs only the base implementation and
                    // skips this override, so the send button is neither re-shown nor rewired
                    // here.
                    msg.setNeedSave(true);
                    BizSendProductHolder.super.bindMessage();
                    // The result is applied through runOnUiThread. Only on success is the button
                    // hidden and the send state set to 1. On failure the state stays 0 and the
                    // button remains visible.
                    activity.getPresenter().sendMessage(msg, false, b -> {
                        if(b) {
                            activity.runOnUiThread(() -> {
                                tvSend.setVisibility(View.GONE);msg.setSendState(1);
                            });
                        }
                    });
                });
            }
        }
    }

}
