/*
 * Shows a screenshot-notice card with the captured image, a full-screen preview on tap, and a send
 * button whose tap is handed to an outside listener. bindMessage sizes the image to the screen's
 * proportions, loads it, and wires both click handlers. The listener is set separately and read
 * only at tap time, so it may be registered before or after binding.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 截屏截图通知
 */
@MessageCard(cardType = 3, contentType = ContentType.TYPE_SNAPSHOT)
public class SendSnapshotViewHolder extends BaseViewHolder {

    ImageView snapshot;
    TextView sendBtn;

    public SendSnapshotViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_snapshot;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        snapshot = itemView.findViewById(R.id.snapshot);
        sendBtn = itemView.findViewById(R.id.send_btn);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if(getMessage() == null){
            return;
        }
        ImageBody imageBody = getMessage().getBodyOf(ImageBody.class);
        if(imageBody == null){
            return;
        }

        int screenWidth = DisplayUtils.getDisplayWidthPixels(itemView.getContext());
        int screenHeight = DisplayUtils.getDisplayHeightPixels(itemView.getContext());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) snapshot.getLayoutParams();
        // The ratio string tells ConstraintLayout to derive the height from the width using the
        // screen's proportions. On a 1080 by 2340 pixel display it becomes "h,1080:2340", so a
        // view 300 pixels wide is 650 pixels tall.
        params.dimensionRatio = "h," +screenWidth + ":" + screenHeight;
        // A failure while starting the image load is logged and swallowed, so the click handlers
        // below are still attached.
        try {
            MXImageLoader.get().with(snapshot.getContext())
                    .load(imageBody.getUri())
                    .error(R.drawable.icon_default_image)
                    .cacheAll()
                    .roundedCorners(DisplayUtils.dip2px(itemView.getContext(), 10))
                    .into(snapshot);
        } catch (Exception e) {
            IMLogger.e("SendSnapshotViewHolder", "bind failed!", e);
        }
        snapshot.setOnClickListener(v -> {
            List<MediaFile> files = new ArrayList<>();
            // The preview opens from the body's url field, while the thumbnail above is loaded
            // from getUri().
            files.add(MediaFile.fromImage(imageBody.url));
            MediaPreviewActivityRouter.builder()
                    .files(files)
                    .build()
                    .start(v.getContext());
        });

        sendBtn.setOnClickListener(v->{
            // With no listener registered, a tap on the send button does nothing.
            if(sendSnapshotViewListener != null){
                sendSnapshotViewListener.onClick(v);
            }
        });
    }

    /**
     * The listener is held on the holder rather than per message, so it survives rebinds until it
     * is replaced.
     */
    private SendSnapshotViewListener sendSnapshotViewListener;

    public void setSendSnapshotViewListener(SendSnapshotViewListener sendSnapshotViewListener) {
        this.sendSnapshotViewListener = sendSnapshotViewListener;
    }

    public interface SendSnapshotViewListener{
        void onClick(View v);
    }

}
