/*
 * Shows a received recommended-reply video card. findView caches the cover, play icon and duration
 * views. bindMessage sets the play icon's enabled state from selection mode and delegates to
 * setReceVideoData. That method sizes the cover from the body's dimensions, loads a local or
 * remote cover, shows the duration and wires a tap to open the media preview. Because bindMessage
 * rebinds clicks afterwards in selection mode, the order of these calls decides which click
 * handler wins.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.sdk.util.FileUtils;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@MessageCard(cardType = 2, contentType = ContentType.SMART_CHAT_REPLY_VIDEO)
public class SmartReplyVideoViewHolder extends BaseViewHolder {

	public ImageView receImageView;
	public ImageView imagePlay;
	public TextView tv_time;

	public SmartReplyVideoViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int getLayout() {
		return R.layout.item_msg_reply_received_video;
	}

	@Override
	public void findView(View itemView) {
		super.findView(itemView);
		receImageView = itemView.findViewById(R.id.received_image);
		imagePlay = itemView.findViewById(R.id.iv_play);
		tv_time = itemView.findViewById(R.id.tv_time);
	}

	@Override
	public void bindMessage() {
		super.bindMessage();
		if (getMessage() == null) {
			return;
		}
		// The play icon is disabled while messages are being selected.
		if(showCheckBox){
			imagePlay.setEnabled(false);
		}else{
			imagePlay.setEnabled(true);
		}
		setReceVideoData(getMessage());
		receImageView.setTag(R.id.chat_message,getMessage());
		receImageView.setOnLongClickListener(itemLongOnClick);
		// This runs after setReceVideoData, so in selection mode the item click listener replaces
		// the preview-opening click on the cover.
		if(showCheckBox) {
			receImageView.setOnClickListener(itemOnClick);
			rootLayout.setTag(R.id.chat_message,getMessage());
			rootLayout.setOnClickListener(itemOnClick);
		}
	}

	/**
	 * Returns without touching the views when the message, its body or the VideoBody is missing,
	 * leaving whatever the previous binding set.
	 */
	public void setReceVideoData(MChatMessage message){
		if (message == null || message.getBody() == null) {
			return;
		}
		VideoBody videoBody = message.getBodyOf(VideoBody.class);
		if (videoBody == null) { return; }
		// The returned array is read as width at index 0 and height at index 1, scaled from the
		// body's image dimensions.
		int[] wh = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(), videoBody.imageWidth
				,videoBody.imageHeight);
		ViewGroup.LayoutParams layoutParams = receImageView.getLayoutParams();
		layoutParams.height = wh[1];
		layoutParams.width = wh[0];
		receImageView.setLayoutParams(layoutParams);

		String url = videoBody.coverPath;
		// A cover file that exists locally is preferred; otherwise the remote cover URL is loaded.
		if(!FileUtils.isExists(url)){
			url = videoBody.coverUrl;
		}

		MXImageLoader.get()
				.with(receImageView.getContext())
				.load(url)
				.cacheAll()
				.centerCrop()
				.roundedCorners(DisplayUtils.dip2px(itemView.getContext(), 10))
				.into(receImageView);
		// The cast binds to duration before the multiplication, so the value is truncated to an
		// int and then scaled by 1000 for DateTimeUtils.dataFormat.
		tv_time.setText(DateTimeUtils.dataFormat((int)videoBody.duration * 1000));

		receImageView.setTag(R.id.chat_message, message);
		// The lambda needs an effectively final copy, because url may have been reassigned above.
		String finalUrl = url;
		receImageView.setOnClickListener(v -> {
			List<MediaFile> mediaFiles = new ArrayList<>();
			// The preview gets the video URL plus whichever cover was chosen above, with video
			// sharing turned off.
			mediaFiles.add(MediaFile.fromVideo(videoBody.url, finalUrl));
			MediaPreviewActivityRouter.builder()
					.files(mediaFiles)
					.shareVideo(false)
					.videoRightText("下载")
					.build()
					.start(v.getContext());
		});
	}
}
