/*
 * Binds a received goods card: a subtitle, the message text, a title and description block, the
 * product image, and a spacer view. When the message or its GoodsBody is missing, binding stops
 * early and the previous content stays.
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
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

@MessageCard(cardType = 2, contentType = ContentType.TYPE_GOODS)
public class RecvGoodsInfoViewHolder extends BaseViewHolder {
	public ImageView goods_iv;
	public TextView goods_text;
	public TextView goods_desc;
	public TextView goods_title;
	public TextView goods_sub_title_tv;
	public LinearLayout top_layout;
	public View view_placeholder;

	@Override
	public void findView(View itemView) {
		super.findView(itemView);
		goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
		goods_text = (TextView) itemView.findViewById(R.id.goods_text);
		goods_title = (TextView) itemView.findViewById(R.id.goods_title_tv);
		goods_sub_title_tv = (TextView) itemView.findViewById(R.id.goods_sub_title_tv);
		goods_desc = (TextView) itemView.findViewById(R.id.goods_desc);
		top_layout = (LinearLayout) itemView.findViewById(R.id.top_layout);
		view_placeholder = itemView.findViewById(R.id.view_placeholder);

	}

	@Override
	public void bindMessage() {
		super.bindMessage();

		if(getMessage() == null)
			return;

		GoodsBody mBody = getMessage().getBodyOf(GoodsBody.class);
		if(mBody == null){
			return;
		}

		// Subtitle and content are only written when non-empty. An empty value clears the view's
		// current text.
		if(!TextUtils.isEmpty(mBody.subtitle)) {
			goods_sub_title_tv.setText(mBody.subtitle);
		} else {
			goods_sub_title_tv.setText("");
		}
		if(!TextUtils.isEmpty(getMessage().getContent())) {
			goods_text.setText(getMessage().getContent());
		} else {
			goods_text.setText("");
		}

		// The top block needs both a title and a description. If either is empty the block is
		// hidden, and its text views keep older values.
		if(!TextUtils.isEmpty(mBody.title)&&!TextUtils.isEmpty(mBody.desc)) {
			goods_desc.setText(mBody.desc);
			goods_title.setText(mBody.title);
			top_layout.setVisibility(View.VISIBLE);
		}else{
			top_layout.setVisibility(View.GONE);
		}

		// The image is loaded with no placeholder or error drawable, so a failed load shows
		// whatever the loader leaves in the view.
		MXImageLoader.get().with(goods_text.getContext()).load(mBody.image).into(goods_iv);
		// The spacer follows multi-select mode: visible when checkboxes are shown, gone otherwise.
		if (showCheckBox) {
			view_placeholder.setVisibility(View.VISIBLE);
		} else {
			view_placeholder.setVisibility(View.GONE);
		}
	}

	public RecvGoodsInfoViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int getLayout() {
		return R.layout.item_msg_received_goods_info;
	}
}
