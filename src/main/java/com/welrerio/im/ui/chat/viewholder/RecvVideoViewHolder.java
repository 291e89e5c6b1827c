/*
 * Shows a received video as a sized, rounded cover image with a duration label, and opens a media
 * preview when tapped. bindMessage disables the play icon in selection mode, reads the VideoBody
 * and hands it to setReceVideoData. That method sizes the cover view, loads the cover and installs
 * the preview click. bindMessage then adds long-click handling and, in selection mode, replaces
 * the tap handlers with the shared item handler.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.sdk.util.FileUtils;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的视频消息
 */
@MessageCard(cardType = 2, contentType = ContentType.TYPE_VIDEO)
public class RecvVideoViewHolder extends BaseViewHolder {

    public ImageView receImageView;
    public ImageView imagePlay;
    public TextView tv_time;

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_video;
    }

    public RecvVideoViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        receImageView = (ImageView) itemView.findViewById(R.id.received_image);
        imagePlay = (ImageView) itemView.findViewById(R.id.iv_play);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        // This is set before the body check, so the play icon's enabled state follows selection
        // mode even when the body cannot be read.
        imagePlay.setEnabled(!showCheckBox);

        VideoBody videoBody = getMessage().getBodyOf(VideoBody.class);
        if (videoBody == null) {
            return;
        }
        setReceVideoData(videoBody);

        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnLongClickListener(itemLongOnClick);

        // This runs after setReceVideoData has installed the preview click, so in selection mode a
        // tap on the cover selects the item instead of opening the video. Reversing the order
        // would let the preview listener win.
        if (showCheckBox) {
            receImageView.setOnClickListener(itemOnClick);
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    public void setReceVideoData(VideoBody videoBody) {
        // The returned array is read as width at index 0 and height at index 1, and both are
        // written into the cover's existing layout params.
        int[] imageWidthAndHeight = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(), videoBody.imageWidth, videoBody.imageHeight);
        ViewGroup.LayoutParams layoutParams = receImageView.getLayoutParams();
        layoutParams.height = imageWidthAndHeight[1];
        layoutParams.width = imageWidthAndHeight[0];
        receImageView.setLayoutParams(layoutParams);
        String coverUrl;
        // A cover file that already exists on disk is preferred; otherwise the remote cover URL is
        // loaded. The same choice is passed to the preview as its cover.
        if (FileUtils.isExists(videoBody.coverPath)) {
            coverUrl = videoBody.coverPath;
        } else {
            coverUrl = videoBody.coverUrl;
        }
        MXImageLoader.get().with(receImageView.getContext())
                .load(coverUrl)
                .cacheAll()
                .centerCrop()
                .roundedCorners(DisplayUtils.dip2px(itemView.getContext(), 10.0F))
                .into(receImageView);

        // The duration is cast to int before it is multiplied, so any fraction is dropped first:
        // 12.9 becomes 12, then 12000, which DateTimeUtils formats.
        tv_time.setText(DateTimeUtils.dataFormat(((int) videoBody.duration * 1000)));
        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnClickListener((v) -> {
            Mark.get().track(v.getContext(), new BtnClickEvent(v.getContext()).btnName("视频播放"));
            List<MediaFile> list = new ArrayList<>();
            list.add(MediaFile.fromVideo(videoBody.url, coverUrl));
            MediaPreviewActivityRouter.builder().files(list).shareVideo(false).videoRightText("下载").build().start(v.getContext());
        });
    }
}
