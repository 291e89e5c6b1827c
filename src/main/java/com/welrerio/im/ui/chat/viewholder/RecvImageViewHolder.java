/*
 * Binds a received image. It sizes the view from the image's stored dimensions and loads a
 * non-null uri, or else the remote url, with rounded corners and an error fallback. Tapping opens
 * a full-screen preview after logging a click event, and a long press goes to the item long-click
 * handler. setRecvImageData runs before the multi-select block in bindMessage, so in that mode the
 * item click handler set afterwards replaces the preview listener.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.PxUtils;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@MessageCard(cardType = 2, contentType = ContentType.TYPE_IMAGE)
public class RecvImageViewHolder extends BaseViewHolder {

	public ImageView receImageView;

	@Override
	public void findView(View itemView) {
		super.findView(itemView);
		receImageView = (ImageView) itemView.findViewById(R.id.received_image);

	}

	@Override
	public void bindMessage() {
		super.bindMessage();
		if (getMessage() == null)
			return;
		setRecvImageData(getMessage());
		receImageView.setTag(R.id.chat_message, getMessage());
		receImageView.setOnLongClickListener(itemLongOnClick);
		if (showCheckBox) {
			receImageView.setOnClickListener(itemOnClick);
			content_layout.setTag(R.id.chat_message, getMessage());
			content_layout.setOnClickListener(itemOnClick);
		}

	}

	private void setRecvImageData(MChatMessage message) {
		// The raw body is checked first, and then the typed ImageBody. Either being null skips
		// sizing, loading and the preview listener.
		if (message == null || message.getBody() == null)
			return;
		ImageBody imageBody = message.getBodyOf(ImageBody.class);
		if (imageBody == null) {
			return;
		}
		// The helper returns the width at index 0 and the height at index 1. They are written into
		// the existing layout params rather than new ones.
		int[] widthAndHeight = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(), imageBody.imageWidth,
				imageBody.imageHeight);
		ViewGroup.LayoutParams layoutParams = receImageView.getLayoutParams();
		layoutParams.height = widthAndHeight[1];
		layoutParams.width = widthAndHeight[0];
		receImageView.setLayoutParams(layoutParams);

		// A non-null uri takes precedence over url; both branches use the same load options.
		if (imageBody.getUri() != null) {
			MXImageLoader.get().with(receImageView.getContext())
					.load(imageBody.getUri())
					.error(R.drawable.icon_default_image)
					.cacheAll()
					.centerCrop()
					.roundedCorners(DisplayUtils.dip2px(itemView.getContext(), 10))
					.into(receImageView);
		} else {
			MXImageLoader.get().with(receImageView.getContext())
					.load(imageBody.url)
					.error(R.drawable.icon_default_image)
					.cacheAll()
					.centerCrop()
					.roundedCorners(DisplayUtils.dip2px(itemView.getContext(), 10))
					.into(receImageView);
		}


		receImageView.setTag(R.id.chat_message, message);
		// The preview always opens the remote url as a single-item list, even when the thumbnail
		// came from the uri.
		receImageView.setOnClickListener(v -> {
			Mark.get().track(v.getContext(), new BtnClickEvent(v.getContext())
					.btnName("图片点击"));

			List<MediaFile> mediaFiles = new ArrayList<>();
			mediaFiles.add(MediaFile.fromImage(imageBody.url));

			MediaPreviewActivityRouter.builder()
					.files(mediaFiles)
					.build()
					.start(v.getContext());
		});

	}

	public RecvImageViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int getLayout() {
		return R.layout.item_msg_received_image;
	}
}
