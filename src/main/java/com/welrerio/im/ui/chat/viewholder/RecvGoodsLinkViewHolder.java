/*
 * Shows a received card for order-type messages using the goods-link layout. It finds an image
 * view and a text view, and binding sets goods_text to a fixed string without reading anything
 * from the message.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = 2, contentType = ContentType.TYPE_ORDER)
public class RecvGoodsLinkViewHolder extends BaseViewHolder {
	public ImageView goods_iv;
	public TextView goods_text;

	@Override
	public void findView(View itemView) {
		super.findView(itemView);
		goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
		goods_text = (TextView) itemView.findViewById(R.id.goods_text);

	}

	@Override
	public void bindMessage() {
		super.bindMessage();

		goods_text.setText("这是测试接受商品链接展示效果，你觉得这样展示怎么样？？？如果不好可以联系我。反正我也不打算改了。");

	}

	public RecvGoodsLinkViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int getLayout() {
		return R.layout.item_msg_received_goods_link;
	}
}
