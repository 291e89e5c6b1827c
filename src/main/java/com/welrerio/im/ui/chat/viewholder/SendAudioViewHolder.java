/*
 * Shows a sent voice message as a playback bar whose width follows the clip length, plus a
 * duration label. bindMessage disables the bar in selection mode, reads the AudioBody and syncs
 * the play animation with the message's playing flag. It then sizes the bar through
 * RecvAudioViewHolder.getSoundBgWidth and wires click and long-click to the shared handlers.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.PlayRecordView;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 发送的语音消息
 */
@MessageCard(cardType = 1, contentType = ContentType.TYPE_AUDIO)
public class SendAudioViewHolder extends BaseViewHolder {


    public TextView sent_duration;
    public PlayRecordView sent_record;
    /**
     * Holds 0 until setSound_msg_bg_total_width is called. It is passed as the total width when
     * sizing the bar, so it should be set before binding.
     */
    private int sound_msg_bg_total_width;
    @Nullable
    public View group;

    public void setSound_msg_bg_total_width(int sound_msg_bg_total_width) {
        this.sound_msg_bg_total_width = sound_msg_bg_total_width;
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_audio;
    }


    public SendAudioViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        sent_record = (PlayRecordView) itemView.findViewById(R.id.sent_record);
        sent_duration = (TextView) itemView.findViewById(R.id.sent_duration);
        group = itemView.findViewById(R.id.audio_group);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (group != null) {
            group.setEnabled(!showCheckBox);
        }

        if (getMessage() == null) {
            return;
        }

        AudioBody audioBody = getMessage().getBodyOf(AudioBody.class);
        if (audioBody == null) {
            return;
        }
        setSendAudioData(audioBody, getMessage().isPlaying());
        group.setLayoutParams(new LinearLayout.LayoutParams(RecvAudioViewHolder.getSoundBgWidth(group.getContext(), (int) audioBody.duration, sound_msg_bg_total_width), ViewGroup.LayoutParams.WRAP_CONTENT));

        group.setTag(R.id.chat_message, getMessage());
        group.setOnClickListener(itemOnClick);
        group.setOnLongClickListener(itemLongOnClick);

        // In selection mode the whole row also becomes a tap target for the item handler.
        if (showCheckBox) {
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    private void setSendAudioData(AudioBody audioBody, boolean isPlaying) {
        if (isPlaying) {
            sent_record.startPlay(false);
        } else {
            sent_record.stopPlay(false);
        }
        // The duration is truncated and followed by two apostrophes, so 12.7 shows as 12''. Zero
        // or negative durations show an empty label.
        if (audioBody.duration > 0) {
            sent_duration.setText(((int) audioBody.duration) + "''");
        } else {
            sent_duration.setText("");
        }
    }
}
