/*
 * Abstract base for live-stream cards. It binds a logo, title, subtitle, cover picture and status
 * text from a LiveBody. It shows an expired overlay when the message's open state is -2.
 * Subclasses supply getLayout, and findView expects that layout to carry the live_* views.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.ui.R;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

public abstract class LiveViewHolder extends BaseViewHolder {

    private ImageView logon;
    private TextView coverExpire;
    private TextView title;
    private TextView subTitle;
    private ImageView pic;
    private TextView liveStatus;


    public LiveViewHolder(ViewGroup parent) {
        super(parent);
    }


    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        logon = itemView.findViewById(R.id.live_logo);
        coverExpire = itemView.findViewById(R.id.live_expired);

        title = itemView.findViewById(R.id.live_title);
        subTitle = itemView.findViewById(R.id.live_subTitle);
        pic = itemView.findViewById(R.id.live_pic);
        liveStatus = itemView.findViewById(R.id.live_status);
    }


    @Override
    public void bindMessage() {
        super.bindMessage();
        // The content area is tagged and given the click listener before the null-message check,
        // so it is wired even when nothing is bound. Some layouts may lack content_layout.
        if (content_layout != null) {
            content_layout.setOnClickListener(itemOnClick);
            content_layout.setTag(R.id.chat_message, getMessage());
        }

        if (getMessage() == null) {
            return;
        }


        // A null body leaves the previous texts and images in place, but the expired overlay below
        // is still updated.
        LiveBody body = getMessage().getBodyOf(LiveBody.class);
        bindLivBody(body);
        // open state -2 marks an expired live card
        if (getMessage().getOpenState() == -2) {
            updateExpire(true);
        } else {
            updateExpire(false);
        }

    }


    private void bindLivBody(LiveBody body) {
        if (body == null) {
            return;
        }
        updateLogo(body.logo);
        title.setText(body.title);
        subTitle.setText(body.subTitle);
        updatePic(body.picture);
        liveStatus.setText(body.getStatueString());
    }

    private void updateLogo(String logo) {
        // An empty logo is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (TextUtils.isEmpty(logo)) {
            this.logon.setVisibility(View.INVISIBLE);
        } else {
            this.logon.setVisibility(View.VISIBLE);
            MXImageLoader.get().with(this.logon.getContext()).load(logo).cacheAll().fitCenter().into(this.logon);
        }
    }

    private void updatePic(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL sets the default image directly. Otherwise the same drawable serves as
            // placeholder and error image.
            pic.setImageResource(R.drawable.icon_default_image);
        } else {
            MXImageLoader.get().with(this.pic.getContext())
                    .asBitmap()
                    .load(url).cacheAll()
                    .error(R.drawable.icon_default_image)
                    .placeholder(R.drawable.icon_default_image)
                    .fitCenter()
                    .into(pic);
        }
    }

    private void updateExpire(boolean isExpire) {
        this.coverExpire.setVisibility(isExpire ? View.VISIBLE : View.GONE);
    }

}
