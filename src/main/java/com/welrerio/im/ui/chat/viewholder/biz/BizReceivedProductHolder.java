/*
 * Renders a product card message of biz type BIZ_3008_PRODUCT, registered under card type 2.
 * bindMessage hands the product body to a ProductCardView, and tapping the item opens the product
 * detail. findView resolves the card view and installs the tap handler. Both paths fetch the
 * message's CustomBody by BizProductBody.BIZ_TYPE.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IProduct;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.ProductCardView;

@MessageCard(cardType = 2, bizType = BizType.BIZ_3008_PRODUCT)
public class BizReceivedProductHolder extends BaseViewHolder {

    private ProductCardView ocv;

    public BizReceivedProductHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_product;
    }

    @Override
    public void findView(View v) {
        super.findView(v);

        ocv = v.findViewById(R.id.ocv);

        // The tap re-reads the current message, so a recycled holder opens the product it now
        // shows. activityId, productId and isSpu are passed straight to IMKing.showProductDetail.
        // If there is no body, the tap does nothing.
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

        // If the body is missing, the card is not updated and keeps its earlier content.
        if(customBody != null && customBody.bizBody != null) {
            ocv.setBody((IProduct) customBody.bizBody);
        }
    }


}
