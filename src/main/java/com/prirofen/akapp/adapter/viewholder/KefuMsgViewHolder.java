/*
 * Shows a chat message either as a left bubble for the support side or as a right bubble for the
 * user; both bubbles are in one layout. setData shows one half, hides the other, and then fills
 * the visible half's text and icon.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.KefuMsgItem;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class KefuMsgViewHolder extends BaseViewHolder<KefuMsgItem> {


    /**
     * The two halves contain views with the same ids, so text and icon lookups have to go through
     * the chosen half rather than through $().
     */
    private View leftItem;
    private View rightItem;


    public KefuMsgViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_kefu_msg_item);
        leftItem = $(R.id.left_item);
        rightItem = $(R.id.right_item);
    }


    @Override
    public void setData(KefuMsgItem data) {
        View itemView = null;
        if (data.isKefu()) {
            itemView = leftItem;
            rightItem.setVisibility(View.GONE);
            leftItem.setVisibility(View.VISIBLE);
        } else {
            itemView = rightItem;
            itemView.setVisibility(View.VISIBLE);
            leftItem.setVisibility(View.GONE);
        }
        // These views are looked up again on every bind, inside whichever half is visible.
        TextView msgText = (TextView) itemView.findViewById(R.id.msg_content_text);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon_message);
        msgText.setText(data.getContent());
        if (data.isKefu()) {
            iconView.setImageResource(R.drawable.ic_round_launcher);
        } else {
            // User messages show the signed-in user's round avatar. With no avatar URL the icon
            // falls back to a plain colour, so a recycled row does not keep a stale image.
            UserInfo info = App.getAppConfig().getUserInfo();
            if (info != null && ! StringUtils.isEmpty(info.getAvatar())) {
                MXImageLoader.with(iconView.getContext()).load(info.getAvatar())
                        .skipMemoryCache(true)
                        .transform(new CircleCrop())
                        .placeholder(R.color.color_bg_image)
                        .into(iconView);
            } else {
                iconView.setImageResource(R.color.color_bg_image);
            }
        }
    }


}
