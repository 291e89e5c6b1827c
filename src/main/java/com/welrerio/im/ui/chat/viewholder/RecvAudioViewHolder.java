/*
 * Binds a received voice message. It sets the playback animation, the loading spinner, the
 * duration label and an unread marker, and gives the bubble a width that grows with the clip
 * length. The width depends on sound_msg_bg_total_width, which has to be set through its setter
 * before binding. In multi-select mode (showCheckBox) the bubble is disabled and taps on the whole
 * row go to the item click handler.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.PlayRecordView;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.PxUtils;

@MessageCard(cardType = 2, contentType = ContentType.TYPE_AUDIO)
public class RecvAudioViewHolder extends BaseViewHolder {

	public PlayRecordView received_record;
	public TextView received_duration;
	public ImageView received_read_status;
	public ProgressBar received_loading;
	/**
	 * Full width available to the bubble in pixels; it stays 0 until setSound_msg_bg_total_width
	 * is called.
	 */
	private int sound_msg_bg_total_width;
	@Nullable
	public View group;

	public void setSound_msg_bg_total_width(int sound_msg_bg_total_width) {
		this.sound_msg_bg_total_width = sound_msg_bg_total_width;
	}

	@Override
	public void findView(View itemView) {
		super.findView(itemView);
		received_record = (PlayRecordView) itemView.findViewById(R.id.received_record);
		received_duration = (TextView) itemView.findViewById(R.id.received_duration);
		received_read_status = (ImageView) itemView.findViewById(R.id.received_read_status);
		received_loading = (ProgressBar) itemView.findViewById(R.id.received_loading);
		group = itemView.findViewById(R.id.audio_group);

	}

	@Override
	public void bindMessage() {
		super.bindMessage();
		if (getMessage() == null)
			return;
		if (null != group) {
			group.setEnabled(!showCheckBox);
		}
		setReceivedAudioData(getMessage());

		AudioBody audioBody = getMessage().getBodyOf(AudioBody.class);
		if (audioBody == null) {
			return;
		}
		// The duration is truncated to whole seconds before the width is computed.
		int bg_width = getSoundBgWidth(group.getContext(), (int) audioBody.duration,sound_msg_bg_total_width);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				bg_width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		group.setLayoutParams(layoutParams);

		// The unread marker is visible unless the open state is 1 or the message is loading.
		if (getMessage().getOpenState() == 1) {
			received_read_status.setVisibility(View.GONE);
		} else if (!getMessage().isLoading()) {
			received_read_status.setVisibility(View.VISIBLE);
		}

		group.setTag(R.id.chat_message, getMessage());
		group.setOnLongClickListener(itemLongOnClick);
		group.setOnClickListener(itemOnClick);

		if (showCheckBox) {
			rootLayout.setTag(R.id.chat_message, getMessage());
			rootLayout.setOnClickListener(itemOnClick);
		}
	}

	private void setReceivedAudioData(MChatMessage message) {
		// Play state is reapplied on every bind, so a reused view does not keep animating for a
		// message that is not playing.
		if (message.isPlaying()) {
			received_record.startPlay(true);
		} else {
			received_record.stopPlay(true);
		}

		if (message.isLoading()) {
			received_read_status.setVisibility(View.GONE);
			received_loading.setVisibility(View.VISIBLE);
		} else {
			received_loading.setVisibility(View.INVISIBLE);
		}
		AudioBody audioBody = message.getBodyOf(AudioBody.class);
		if (audioBody == null) {
			return;
		}
		// For example, a duration of 12.7 shows as 12''. Zero or negative durations clear the
		// label.
		if (audioBody.duration > 0) {
			received_duration.setText(((int) audioBody.duration) + "''");
		} else {
			received_duration.setText("");
		}

	}

	/**
	 * The width is a 45dp base plus the rest of totalWidth scaled by seconds over 60. For example,
	 * with a 90px base and totalWidth 600, a 30 s clip gives 90 + 0.5 × 510 = 345. A 60 s clip
	 * reaches exactly 600, and longer clips go beyond totalWidth.
	 */
	public static int getSoundBgWidth(Context context, int second, int totalWidth) {
		int pxm_padding = PxUtils.dp2px(context, 45.0F);
		return pxm_padding + (int) (second * 1.0F / 60.0F * (totalWidth - pxm_padding));
	}

	public RecvAudioViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int getLayout() {
		return R.layout.item_msg_received_audio;
	}
}
