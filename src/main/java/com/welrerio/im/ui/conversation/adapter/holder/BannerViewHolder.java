/*
 * Shows one banner image in a conversation-list row and reports taps on it to the shared listener.
 * The click handler is installed once in the constructor and reads the banner and listener fields
 * when the tap happens. Because of this, a reused holder only needs bind and setClickListener to
 * refresh those fields.
 */
package com.welrerio.im.ui.conversation.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.conversation.adapter.OnItemClickListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "CBViewHolder";

    public ImageView ivBanner;
    /**
     * Replaced on each bind, so a recycled holder reports the banner it currently shows.
     */
    private Banner banner;
    private OnItemClickListener clickListener;


    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        ivBanner = (ImageView) itemView.findViewById(R.id.ivBanner);
        ivBanner.setOnClickListener(v -> {
            if(clickListener != null) {
                clickListener.onBannerClick(this, banner);
            }
        });

    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bind(Banner banner) {
        this.banner = banner;
        MXImageLoader.get().with(itemView).load(banner.imageURL).into(ivBanner);
    }
}
