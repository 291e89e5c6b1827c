/*
 * Displays a sent image, scaled to a chat-bubble size and rounded, which opens a full-screen media
 * preview when tapped. bindMessage hands the message to setSendImageData, which clears or fills
 * the view and installs the preview click. bindMessage then adds long-click handling and, in
 * selection mode, routes taps on the image and the row to the shared item handler instead.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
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

@MessageCard(cardType = 1, contentType = ContentType.TYPE_IMAGE)
public class SendImageViewHolder extends BaseViewHolder {

    public ImageView sendImageView;

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_image;
    }


    public SendImageViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        sendImageView = (ImageView) itemView.findViewById(R.id.sent_image);

    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        setSendImageData(getMessage());
        sendImageView.setTag(R.id.chat_message, getMessage());
        sendImageView.setOnLongClickListener(itemLongOnClick);

        // This runs after setSendImageData has set the preview listener, so in selection mode it
        // replaces that listener and a tap selects the message rather than opening the preview.
        if (showCheckBox) {
            sendImageView.setOnClickListener(itemOnClick);
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }

    }


    private void setSendImageData(final MChatMessage message) {
        // A null raw body returns before getBodyOf is called, after clearing the previous row's
        // image and listener.
        if (message == null || message.getBody() == null) {
            sendImageView.setImageDrawable(null);
            sendImageView.setOnClickListener(null);
            return;
        }

        // An ImageBody that cannot be read returns without changing the size, the image or the
        // listener.
        final ImageBody imageBody = message.getBodyOf(ImageBody.class);
        if (imageBody == null) {
            return;
        }
        // Width comes from index 0 and height from index 1 of the returned array, and the view's
        // existing layout params are reused and reassigned.
        int[] imageWidthAndHeight = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(), imageBody.imageWidth, imageBody.imageHeight);
        ViewGroup.LayoutParams layoutParams = sendImageView.getLayoutParams();
        layoutParams.height = imageWidthAndHeight[1];
        layoutParams.width = imageWidthAndHeight[0];
        sendImageView.setLayoutParams(layoutParams);

        String imageUri;
        // uriString is used whenever it is non-empty, and url only when it is null or empty. The
        // chosen value is also what the preview opens.
        if (!TextUtils.isEmpty(imageBody.uriString)) {
            imageUri = imageBody.uriString;
        } else {
            imageUri = imageBody.url;
        }
        MXImageLoader.get().with(sendImageView.getContext())
                .load(imageUri)
                .cacheAll()
                .centerCrop()
                .roundedCorners(DisplayUtils.dip2px(itemView.getContext(), 10.0F))
                .into(sendImageView);


        sendImageView.setTag(R.id.chat_message, message);
        // The lambda needs an effectively final copy because imageUri is assigned in two branches.
        String finalImageUri = imageUri;
        sendImageView.setOnClickListener((v -> {
            Mark.get().track(v.getContext(), new BtnClickEvent(v.getContext()).btnName("图片点击"));
            List<MediaFile> list = new ArrayList<>();
            list.add(MediaFile.fromImage(finalImageUri));
            MediaPreviewActivityRouter.builder().files(list).build().start(v.getContext());
        }));

    }


}
