/*
 * Binds a team-member row: an avatar from a URL or a default drawable, the nickname, and a level
 * label. Level "0" gets a grey label and any other level an accent-coloured one. It then runs
 * checkSaleTarget, which compares the member's monthly total against the target list in the member
 * user info held by App.getAppConfig().
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.TeamMembers;
import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class TeamMemberViewHolder extends BaseViewHolder<TeamMembers> {

    TextView nameText;

    ImageView avatarView;

    TextView levelText;

    private Context context;

    public TeamMemberViewHolder(ViewGroup parent, Context context, boolean isVip) {
        super(parent, R.layout.item_team_member1);
        // The Context passed in, not the item view's, is used for colour lookups in setData.
        this.context = context;
        nameText = $(R.id.user_name_text);
        avatarView = $(R.id.user_avatar);
        levelText = $(R.id.user_vip_level);
    }

    @Override
    public void setData(TeamMembers item) {
        // An empty avatar falls back to the default drawable, so a recycled row does not keep the
        // previous member's image.
        if (StringUtils.isEmpty(item.getAvatar())) {
            avatarView.setImageResource(R.drawable.icon_default_avatar);
        } else {
            MXImageLoader.with(avatarView.getContext())
                .load(item.getAvatar())
                .applyDefaults()
                .into(avatarView);
        }
        nameText.setText(item.getNick());


        // Only the exact string "0" gets the grey intern label. Any other value gets "VIP"
        // followed by the raw level.
        if ("0".equals(item.getMemberLevel())) {
            levelText.setText("实习爱豆");
            levelText.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            levelText.setText("VIP" + item.getMemberLevel());
            levelText.setTextColor(context.getResources().getColor(R.color.color_accent));
        }
        checkSaleTarget(item);

    }

    /**
     * Returns early when the app config holds no member user info or an empty target list.
     */
    private void checkSaleTarget(TeamMembers item) {
        MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
        if (userInfo == null) {
            return;
        }

        List<MemberUserInfo.MemberTargetBean> memberTaget = userInfo.getMemberTarget();

        int num = memberTaget.size();
        if (num == 0) {
            return;
        }
        int iSale = item.getMonthsTotal();
        // The member level must be numeric here, since Integer.parseInt throws
        // NumberFormatException otherwise.
        int iItemLevel = Integer.parseInt(item.getMemberLevel());
        // The walk below runs only if the monthly total reaches the minimum sale for the item's
        // own level.
        int minMatch = MemberUserInfo.getMinSaleByLevel(iItemLevel);
        int myLevel = App.getAppConfig().getUserInfo().getViplevel();
        if (iSale >= minMatch) { //外层判断本人最大配置的范围
            // The loop reads targets by 1-based level, walking down from the list size to the
            // item's level, but no lower than 1.
            for (int i = num; i >= iItemLevel && i >= 1; i--) {
                // Index i - 1 maps level i into the list. With 3 targets and item level 2, it
                // reads indices 2 then 1 and stops at the first whose minimum sale the monthly
                // total reaches.
                MemberUserInfo.MemberTargetBean memberTargetBean = memberTaget.get(i - 1);
                if (iSale >= memberTargetBean.getMinsale() && memberTargetBean.getViplevel() == myLevel) {
                    break;
                } else if (iSale >= memberTargetBean.getMinsale()) {
                    memberTaget.get(i - 1).getMinsale();
                    break;
                }
            }

        }
        item.getMemberLevel().equals("0");
    }

}
