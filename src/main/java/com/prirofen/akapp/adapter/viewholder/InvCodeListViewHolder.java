/*
 * Shows one invite code with a status label, styled copy and share buttons, and the signed-in
 * user's round avatar. The constructor looks up every view once. setData sets the code text, picks
 * the styling from the code's status string, and then loads the avatar from the app-wide user
 * info, so every row shows the same picture.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.InviteCode;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class InvCodeListViewHolder extends BaseViewHolder<InviteCode> {

    private Context context;

    public TextView codeText;

    public ImageView avatarView;
    public TextView sharedStatusText;
    public RelativeLayout leftLayout;

    public TextView copyButton;
    public RelativeLayout copyLayout;

    public TextView shareButton;
    public RelativeLayout shareLayout;

    /**
     * The context passed in here is used for colours, drawables and image loading; it is not taken
     * from parent.
     */
    public InvCodeListViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_invcode_list);
        this.context = context;
        codeText = (TextView) $(R.id.tv_invite_code_text);
        avatarView = (ImageView) $(R.id.iv_user_header_logo);
        sharedStatusText = (TextView) $(R.id.tv_invite_code_is_shared);

        copyButton = (TextView) $(R.id.tv_copy_invite_code);
        copyLayout = (RelativeLayout) $(R.id.ll_copy_invite_code);
        shareButton = (TextView) $(R.id.tv_share_invite_code);
        shareLayout = (RelativeLayout) $(R.id.ll_share_invite_code);
        leftLayout = (RelativeLayout) $(R.id.rl_item_left);

    }


    @Override
    public void setData(InviteCode inviteCode) {
        // The code text is set before the status check, so it is updated whatever the status is.
        codeText.setText(inviteCode.getReferralcode());
        // Status "0" means the code has not been shared. The label is hidden with INVISIBLE, so it
        // still takes up its space, and both buttons use their active colours.
        if (inviteCode.getStatus().equals("0")){
            sharedStatusText.setVisibility(View.INVISIBLE);
            copyButton.setTextColor(context.getResources().getColor(R.color.the_main_color_normal));
            copyButton.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_gray_eeeee));
            shareButton.setTextColor(context.getResources().getColor(R.color.white));
            shareButton.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_normal));
        }else if (inviteCode.getStatus().equals("1")){
            sharedStatusText.setVisibility(View.VISIBLE);
            sharedStatusText.setText(R.string.has_share);
            sharedStatusText.setTextColor(context.getResources().getColor(R.color.green_b10));
            copyButton.setTextColor(context.getResources().getColor(R.color.the_main_color_normal));
            copyButton.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_gray_eeeee));
            shareButton.setTextColor(context.getResources().getColor(R.color.white));
            shareButton.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_normal));
        }else if (inviteCode.getStatus().equals("2")){
            sharedStatusText.setVisibility(View.VISIBLE);
            sharedStatusText.setText(R.string.has_used);
            sharedStatusText.setTextColor(context.getResources().getColor(R.color.the_main_color_normal));
            copyButton.setTextColor(context.getResources().getColor(R.color.color_9B9B9B));
            copyButton.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_gray_eeeee));
            shareButton.setTextColor(context.getResources().getColor(R.color.color_9B9B9B));
            shareButton.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_gray_eeeee));
        }

        // If there is no user info or the avatar URL is empty, nothing is loaded, so a recycled
        // row keeps its earlier image.
        UserInfo info = App.getAppConfig().getUserInfo();
        if (info != null && ! StringUtils.isEmpty(info.getAvatar())) {
            MXImageLoader.with(context)
                    .load(info.getAvatar())
                    .skipMemoryCache(true)
                    .transform(new CircleCrop())
                    .into(avatarView);
        }

    }
}
