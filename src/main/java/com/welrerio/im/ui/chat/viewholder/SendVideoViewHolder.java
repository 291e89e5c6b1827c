/*
 * Renders an outgoing video message as a sized cover image with a play icon and a duration label.
 * bindMessage sets the play icon's enabled state from multi-select mode and hands layout, cover
 * loading and the preview click to setSendVideoData. It then adds the long-press and, in
 * multi-select mode, replaces the preview click with the shared selection click.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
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

@MessageCard(cardType = 1, contentType = ContentType.TYPE_VIDEO)
public class SendVideoViewHolder extends BaseViewHolder {
    /**
     * 视频封面
     */
    public ImageView sendImageView;
    /**
     * 播放按钮
     */
    public ImageView imagePlay;
    /**
     * 视频播放时长
     */
    public TextView tv_time;

    public SendVideoViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_video;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        sendImageView = itemView.findViewById(R.id.sent_image);
        imagePlay = itemView.findViewById(R.id.iv_play);
        tv_time = itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // The icon is re-enabled explicitly outside multi-select mode, so a holder last bound
        // while selecting does not stay disabled.
        if (showCheckBox) {
            //多选的情况下 videoIcon不可点击 视频imageview可以点击选中
            imagePlay.setEnabled(false);
        } else {
            imagePlay.setEnabled(true);
        }
        setSendVideoData(getMessage());

        sendImageView.setTag(R.id.chat_message, getMessage());
        sendImageView.setOnLongClickListener(itemLongOnClick);

        // This runs after setSendVideoData, so in multi-select mode itemOnClick replaces the
        // preview listener set there and a tap selects instead of playing. Outside multi-select
        // the preview listener stays.
        if (showCheckBox) {
            sendImageView.setOnClickListener(itemOnClick);
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    /**
     * Public and null-tolerant: it returns without changes when the message or its video body is
     * missing.
     */
    public void setSendVideoData(MChatMessage message) {
        if (message == null) {
            return;
        }
        VideoBody videoBody = message.getBodyOf(VideoBody.class);
        if (videoBody == null) {
            return;
        }
        // The helper turns the body's pixel dimensions into a display size, returned with the
        // width at index 0 and the height at index 1.
        int[] imageSize = PxUtils.getImageWidthAndHeightToTalk(itemView
                .getContext(), videoBody.imageWidth,
                videoBody.imageHeight);
        ViewGroup.LayoutParams sendImageViewLayoutParams = sendImageView
                .getLayoutParams();
        sendImageViewLayoutParams.height = imageSize[1];
        sendImageViewLayoutParams.width = imageSize[0];
        sendImageView.setLayoutParams(sendImageViewLayoutParams);
        String sendVideoCoverPath = videoBody.coverPath;
        // A local cover file is preferred when it exists on disk; otherwise the remote cover URL
        // is loaded.
        if (!FileUtils.isExists(sendVideoCoverPath)) {
            sendVideoCoverPath = videoBody.coverUrl;
        }

        MXImageLoader.get()
                .with(sendImageView.getContext())
                .load(sendVideoCoverPath)
                .cacheAll()
                .centerCrop()
                .roundedCorners(DisplayUtils.dip2px(itemView.getContext(),10))
                .into(sendImageView);


        // The duration is narrowed to int and multiplied by 1000 before formatting, so a duration
        // of 15 is passed as 15000.
        tv_time.setText(DateTimeUtils.dataFormat(((int) videoBody.duration) * 1000));

        sendImageView.setTag(R.id.chat_message, message);
        // The copy is needed because a lambda can capture only an effectively final local, and
        // sendVideoCoverPath may be reassigned above.
        String finalSendVideoCoverPath = sendVideoCoverPath;
        // Each tap records a button-click tracking event, then opens the media preview with the
        // video URL and the cover chosen above, with video sharing turned off.
        sendImageView.setOnClickListener(v -> {
            Mark.get().track(v.getContext(), new BtnClickEvent(v.getContext())
                    .btnName("视频播放"));
            List<MediaFile> files = new ArrayList<>();
            files.add(MediaFile.fromVideo(videoBody.url, finalSendVideoCoverPath));
            MediaPreviewActivityRouter.builder()
                    .files(files)
                    .shareVideo(false)
                    .videoRightText("下载")
                    .build()
                    .start(v.getContext());
        });
    }
}
