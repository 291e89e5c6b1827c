/*
 * Displays an image reply from the smart bot. Binding sizes the ImageView from the body's reported
 * width and height and prefers a local file over the remote url. It loads the image with 10 dp
 * rounded corners and a default error image, and opens the media preview screen on tap. Long-click
 * goes to the base holder's item handler.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.sdk.util.FileUtils;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@MessageCard(
        cardType = 2,
        contentType = ContentType.SMART_CHAT_REPLY_IMAGE
)
public class SmartReplyImageViewHolder extends BaseViewHolder {
    public ImageView receImageView;

    @Override
    public int getLayout() {
        return R.layout.item_msg_reply_received_image;
    }

    public SmartReplyImageViewHolder(ViewGroup itemContainer) {
        super(itemContainer);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        receImageView = (ImageView) itemView.findViewById(R.id.received_image);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        if (getMessage() == null) {
            return;
        }

        setRecvImageData(getMessage());

        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnLongClickListener(itemLongOnClick);
        // This runs after setRecvImageData, so in selection mode the click listener here replaces
        // the preview one and a tap selects the item instead.
        if (showCheckBox) {
            receImageView.setOnClickListener(itemOnClick);
            content_layout.setTag(R.id.chat_message, getMessage());
            content_layout.setOnClickListener(itemOnClick);
        }
    }

    /**
     * With no SmartImageBody, nothing is sized, loaded or wired.
     */
    private void setRecvImageData(MChatMessage message) {
        SmartImageBody body = message.getBodyOf(SmartImageBody.class);
        if (body == null) {
            return;
        }

        // Index 0 of the returned pair is the display width and index 1 the height; both are
        // written into the existing layout params.
        int[] imageWidthAndHeightToTalk = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(),
                body.imageWidth, body.imageHeight);
        ViewGroup.LayoutParams para = receImageView.getLayoutParams();
        para.height = imageWidthAndHeightToTalk[1];
        para.width = imageWidthAndHeightToTalk[0];
        receImageView.setLayoutParams(para);
        String filePath = body.filePath;
        // With no stored path, the file is looked for by filename in the image directory, for
        // example <imageDir>/photo.jpg when filename is photo.jpg.
        if (TextUtils.isEmpty(filePath)) {
            filePath = FileUtils.getImageDir(receImageView.getContext()).getAbsolutePath() + "/" + body.filename;
        }

        String imageUrl;

        if (FileUtils.isExists(filePath)) {
            imageUrl = "file://" + filePath;
        } else {
            imageUrl = body.url;
        }

        MXImageLoader.get().with(receImageView.getContext())
                .load(imageUrl)
                .error(R.drawable.icon_default_image)
                .cacheAll()
                .centerCrop()
                .roundedCorners(DisplayUtils.dip2px(itemView.getContext(), 10))
                .into(receImageView);

        receImageView.setTag(R.id.chat_message, message);

        // A final copy lets the click lambda capture the chosen url.
        final String previewUrl = imageUrl;

        receImageView.setOnClickListener(v -> {
            List<MediaFile> files = new ArrayList<>();
            files.add(MediaFile.fromImage(previewUrl));
            MediaPreviewActivityRouter.builder().files(files).build().start(v.getContext());
        });
    }
}
