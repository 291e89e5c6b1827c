/*
 * Binds one invite-reward entry: a round avatar, the nickname and two contribution amounts, each
 * taken straight from an entity getter.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.InvitReward;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class InvitRewardViewHolder extends BaseViewHolder<InvitReward>{

    TextView nameText;
    ImageView avatarView;
    TextView personalAmountText;
    TextView teamAmountText;

    public InvitRewardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_invita_reward_layout);
        nameText = (TextView) $(R.id.user_name_text);
        avatarView = (ImageView) $(R.id.iv_user_header_logo);
        personalAmountText = (TextView) $(R.id.personal_contribution_amount_text);
        teamAmountText = (TextView) $(R.id.team_contribution_amount_text);
    }


    @Override
    public void setData(InvitReward invitReward){
        // An empty avatar URL resets the image to the default drawable, so a recycled row never
        // keeps a previous user's picture. Otherwise the image is loaded and cropped to a circle.
        if(StringUtils.isEmpty(invitReward.getAvator())) {
            avatarView.setImageResource(R.drawable.icon_default_avatar);
        } else {
            MXImageLoader.with(getContext()).load(invitReward.getAvator()).transform(new CircleCrop()).into(avatarView);
        }
        nameText.setText(invitReward.getNick());
        // Both amounts go to setText exactly as the getters return them; no formatting or currency
        // sign is added here.
        personalAmountText.setText(invitReward.getDaigoufzh());
        teamAmountText.setText(invitReward.getJianjiedaigouf());
    }

}
