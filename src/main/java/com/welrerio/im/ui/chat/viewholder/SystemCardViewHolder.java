/*
 * Renders a system card message with a cover image, a title and an optional description, and opens
 * the card's link in a browsable app when the card is tapped. The body is read once per bind and
 * captured by the click lambda, so the link belongs to the message bound at that time.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.CardBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

@MessageCard(cardType = 3, contentType = ContentType.TYPE_ASSIS_CARD)
public class SystemCardViewHolder extends BaseViewHolder{
    ImageView coverIMG;
    TextView titleTV;
    TextView descTV;

    public SystemCardViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_chat_system_card;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        coverIMG = itemView.findViewById(R.id.coverName);
        titleTV = itemView.findViewById(R.id.title);
        descTV = itemView.findViewById(R.id.desc);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        CardBody cardBody = getMessage().getBodyOf(CardBody.class);
        if (cardBody == null) {
            return;
        }
        itemView.setOnClickListener(v-> {
            // When the body's url is null or empty, a fixed default address is opened instead.
            String url = "www.baidu.com";
            if (!TextUtils.isEmpty(cardBody.url)) {
                url = cardBody.url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves resolution to the action, the data and
            // the browsable category alone.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                itemView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed activity can open this URI; the tap is ignored.
            }
        });
        // With no cover, the image view is cleared.
        if (!TextUtils.isEmpty(cardBody.cover)) {
            MXImageLoader.get()
                    .with(itemView.getContext())
                    .asBitmap()
                    .load(cardBody.cover)
                    .into(coverIMG);
        } else {
            // Clearing the image keeps a reused holder from showing the previous card's cover.
            coverIMG.setImageDrawable(null);
        }
        // A null title shows as empty text.
        titleTV.setText(cardBody.title);
        // An empty or null description hides the view with GONE, which removes its space. A
        // non-empty one makes the view visible again, which matters when the holder was last bound
        // to a card without a description.
        if (TextUtils.isEmpty(cardBody.describe)) {
            descTV.setVisibility(View.GONE);
        } else {
            descTV.setVisibility(View.VISIBLE);
            descTV.setText(cardBody.describe);
        }
    }
}
