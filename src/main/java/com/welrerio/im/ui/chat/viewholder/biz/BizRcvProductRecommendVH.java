/*
 * Binds a received product recommendation card. It reads the product-list body from the message
 * and adds one ProductRecommendView per shown product to the products container. It shows a "more"
 * text while some products are hidden. The expand flag lives on the message body, so tapping
 * "more" sets it and rebinds with every product, and a later rebind of the same message stays
 * expanded.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductListBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.databinding.ItemMsgSmartReceivedProductRecommendBinding;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.ProductRecommendView;

import java.util.List;

/**
 * 商品推荐接收卡片: the recommended products, the first few until "more" expands the list; a tap
 * on one opens it.
 */
@MessageCard(cardType = 2, bizType = BizType.BIZ_3013_PRODUCT_RECOMMEND)
public class BizRcvProductRecommendVH extends BaseViewHolder {
    private static final int COLLAPSED_COUNT = 3;
    private ItemMsgSmartReceivedProductRecommendBinding binding;

    public BizRcvProductRecommendVH(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_product_recommend;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindMessage() {
        super.bindMessage();
        // The unchecked cast holds only if the body stored under this biz type is a CustomBody of
        // BizProductListBody.
        CustomBody<BizProductListBody> body = (CustomBody<BizProductListBody>) getMessage().getBodyOf(BizProductListBody.BIZ_TYPE);
        // Views are cleared before the null check, so a recycled holder never keeps another
        // message's products.
        binding.products.removeAllViews();
        if (body == null || body.bizBody == null || body.bizBody.getProductList() == null) {
            binding.txtMore.setVisibility(View.GONE);
            return;
        }
        BizProductListBody listBody = body.bizBody;
        List<BizProductListBody.Product> products = listBody.getProductList();
        // For example, 5 products collapsed show 3 plus "more". 2 products show 2 and no "more".
        // Once expanded, all 5 show.
        int shown = listBody.getExpand() ? products.size() : Math.min(COLLAPSED_COUNT, products.size());
        for (int i = 0; i < shown; i++) {
            BizProductListBody.Product product = products.get(i);
            ProductRecommendView view = new ProductRecommendView(getItemView().getContext(), null, 0);
            view.bind(product);
            // isSpu may be null, and Boolean.TRUE.equals turns null into false.
            view.setOnClickListener(v -> IMKing.showProductDetail(v.getContext(), product.getActivityId(),
                    product.getProductId(), Boolean.TRUE.equals(product.isSpu())));
            binding.products.addView(view);
        }
        binding.txtMore.setVisibility(shown < products.size() ? View.VISIBLE : View.GONE);
        binding.txtMore.setOnClickListener(v -> {
            listBody.setExpand(true);
            // Going through bindMessage again clears and rebuilds the whole list rather than
            // appending the hidden products.
            bindMessage();
        });
    }
}
