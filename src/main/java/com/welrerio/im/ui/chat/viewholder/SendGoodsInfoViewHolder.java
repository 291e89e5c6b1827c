/*
 * Renders a sent goods or order message as a card with an image, an optional subtitle, optional
 * text and a title block. bindMessage copies the same five fields from either GoodsBody or
 * OrderBody, depending on the content type, and returns early if that body cannot be read. It then
 * shows or hides each section according to whether its strings are empty, and finally loads the
 * image.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.GoodsBody;
import com.welrerio.im.akc.db.protocol.message.body.OrderBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

/**
 * 发送的商品类消息
 */
@MessageCard(cardType = 1, contentType = {ContentType.TYPE_GOODS, ContentType.TYPE_ORDER})
public class SendGoodsInfoViewHolder extends BaseViewHolder {

    public LinearLayout top_layout;
    public ImageView goods_iv;
    public TextView goods_desc;
    public TextView goods_sub_title_tv;
    public TextView goods_title;
    public TextView goods_text;

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_goods_info;
    }

    public SendGoodsInfoViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        goods_title = (TextView) itemView.findViewById(R.id.goods_title_tv);
        goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
        goods_sub_title_tv = (TextView) itemView.findViewById(R.id.goods_sub_title_tv);
        goods_desc = (TextView) view.findViewById(R.id.goods_desc);
        goods_text = (TextView) itemView.findViewById(R.id.goods_text);
        top_layout = (LinearLayout) itemView.findViewById(R.id.top_layout);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // Every field starts null except image. If the content type is neither goods nor order, no
        // body is read and each optional section is hidden.
        String subTitle = null;
        String title = null;
        String desc = null;
        String image = "";
        String content = null;

        if (getMessage().getContentType() == ContentType.TYPE_GOODS) {
            GoodsBody goodsBody = getMessage().getBodyOf(GoodsBody.class);
            // A missing body returns before any view is touched, so the card keeps whatever the
            // previous bind showed.
            if (goodsBody == null) {
                return;
            }
            subTitle = goodsBody.subtitle;
            title = goodsBody.title;
            desc = goodsBody.desc;
            image = goodsBody.image;
            content = goodsBody.content;

        } else if (getMessage().getContentType() == ContentType.TYPE_ORDER) {
            OrderBody orderBody = getMessage().getBodyOf(OrderBody.class);
            if (orderBody == null) {
                return;
            }
            subTitle = orderBody.subTitle;
            title = orderBody.title;
            desc = orderBody.desc;
            image = orderBody.image;
            content = orderBody.content;

        }
        if (!TextUtils.isEmpty(subTitle)) {
            goods_sub_title_tv.setVisibility(View.VISIBLE);
            goods_sub_title_tv.setText(subTitle);
        } else {
            goods_sub_title_tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            goods_text.setVisibility(View.VISIBLE);
            goods_text.setText(content);
        } else {
            goods_text.setVisibility(View.GONE);
        }
        // The title block needs both title and desc. A body with a title but an empty desc hides
        // the whole block, including the title.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            goods_desc.setText(desc);
            goods_title.setText(title);
            top_layout.setVisibility(View.VISIBLE);
        } else {
            top_layout.setVisibility(View.GONE);
        }

        // The same default drawable serves as the placeholder while loading and as the image shown
        // when the load fails.
        MXImageLoader.get().with(goods_iv.getContext())
                .load(image)
                .cacheAll()
                .error(Integer.valueOf(R.drawable.icon_default_image))
                .placeholder(Integer.valueOf(R.drawable.icon_default_image))
                .into(goods_iv);
    }
}
