/*
 * Binds one associated member into a row: avatar, name, VIP level label, a monthly-sales amount, a
 * status word and a progress bar toward the next sales target. setData fills the basic fields, and
 * when showAmount is on it also chooses between the amount with the bar and a "关联审核中" pending
 * badge. setProgress always runs afterwards and reads the shared App config. It returns early when
 * that config has no member info or no targets. Otherwise it sets the status text, the bar and the
 * amount's color, and writes the amount text unless the pending badge is showing. Sales arrive as
 * an int in fen, hundredths of a yuan, and are divided by 100 before display.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AssociatedMemberInfo;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.MemberUserInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class AssociatedAccountViewHolder extends BaseViewHolder<AssociatedMemberInfo> {
    ProgressBar progress;
    TextView user_vip_level, user_name_text, item_team_money, item_team_vip_state;
    ImageView headerIv;
    private Context context;
    /**
     * Set once per holder; it decides whether setData may swap the amount for the pending-review
     * badge.
     */
    private boolean showAmount;

    public AssociatedAccountViewHolder(ViewGroup parent, Context context, boolean showAmount) {
        super(parent, R.layout.item_associated_account);
        this.showAmount = showAmount;
        this.context = context;
        user_name_text = $(R.id.user_name_text);
        headerIv = $(R.id.head_image);
        user_vip_level = $(R.id.user_vip_level);
        item_team_money = $(R.id.item_team_money);
        item_team_vip_state = $(R.id.item_team_vip_state);
        progress = $(R.id.progress);

    }

    @Override
    public void setData(AssociatedMemberInfo member) {
        if (StringUtils.isEmpty(member.getAvatar())) {
            headerIv.setImageResource(R.drawable.icon_default_avatar);
        } else {
            MXImageLoader.get().with(context).load(member.getAvatar()).cacheAll().into(headerIv);
        }

        user_name_text.setText(member.getUsername());
        user_vip_level.setText("VIP" + member.getMemberLevel());
        // Level "0" is shown as "实习爱豆" in gray; every other level shows "VIP" plus the level in
        // the accent color.
        if (member.getMemberLevel().equals("0")) {
            user_vip_level.setText("实习爱豆");
            user_vip_level.setTextColor(context.getResources().getColor(R.color.gray));
            item_team_vip_state.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            user_vip_level.setText("VIP" + member.getMemberLevel());
            user_vip_level.setTextColor(context.getResources().getColor(R.color.color_accent));
            item_team_vip_state.setTextColor(context.getResources().getColor(R.color.color_accent));
        }

        if (showAmount) {
            String memberTotalMonthSale = member.getMembrMonthSale() + "";
            // Converts fen to yuan before formatting, for example 12345 becomes 123.45.
            memberTotalMonthSale = StringUtils.getNum2Decimal(Double.parseDouble(memberTotalMonthSale) / 100 + "");
            // A usershadow of 1 shows the amount and the bar. Any other value shows the red
            // "关联审核中" badge and hides the bar.
            if (member.getUsershadow() == 1) {
                item_team_money.setText("¥ " + memberTotalMonthSale);
                item_team_money.setBackground(null);
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
                item_team_money.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_red));
                item_team_money.setText("关联审核中");
            }
        }
        // Runs regardless of showAmount and, once past its early returns, rewrites
        // item_team_money's color and, unless the pending-review badge is shown, its text.
        setProgress(member);

    }


    // 设置VIP经销等级和提示文字和进度条
    private void setProgress(AssociatedMemberInfo member) {
        MemberUserInfo mMemberUserInfo = App.getAppConfig().getMemberUserInfo();
        if (mMemberUserInfo == null)
            return;
        if (mMemberUserInfo.getMemberTarget().size() == 0)
            return;
        int sale = member.getMembrMonthSale();// 这里是分数，计算时需处理
        // The level string must be numeric, or parseInt throws NumberFormatException.
        int vipLevel = Integer.parseInt(member.getMemberLevel());


        // 判断出最小的销售额
        int minSale = MemberUserInfo.getMinSaleByLevel(vipLevel);
        // At the top level, sales below that level's minimum show "保级中" and sales at or above it
        // show nothing. Every lower level shows "升级中".
        if (vipLevel == AppConfig.maxVipLevel) {
            if (sale < minSale) {
                item_team_vip_state.setText("保级中");
            } else {
                item_team_vip_state.setText("");
            }
        } else {
            item_team_vip_state.setText("升级中");
        }


        if (sale >= minSale) {
            List<MemberUserInfo.MemberTargetBean> mMemberTarget = mMemberUserInfo.getMemberTarget();

            // Walks the targets from the highest index down to just above the member's own level,
            // stopping at the first target the sales reach.
            for (int i = mMemberTarget.size(); i > vipLevel; i--) {
                MemberUserInfo.MemberTargetBean memberBean = mMemberTarget.get(i - 1);
                if (sale >= memberBean.getMinsale() && memberBean.getViplevel() == AppConfig.maxVipLevel) {
                    progress.setProgress(100);
                    progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_layer_red));
                    break;
                }
                if (sale >= memberBean.getMinsale()) {

                    // Maps sales against the next target's minimum onto the upper half of the bar.
                    // For example, 30000 against 60000 gives 30000 / 60000 * 50 + 50 = 75.
                    float memberProgress = (float) sale * 1.0f / (float) mMemberTarget.get(i).getMinsale() * 100f * 0.5f + 50f;
                    progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_layer_red));
                    user_vip_level.setTextColor(context.getResources().getColor(R.color.color_accent));
                    progress.setProgress((int) memberProgress);
                    break;
                }
            }
        } else {// 销售额未达到当前等级最低销售额时的进度
            // Below the level's minimum, the bar shows plain percentage: 5000 against 20000 gives
            // 25.
            progress.setProgress((int) (sale * 1.0f / ((float) minSale * 1.0f) * 100f));
            progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_layer_red));
        }
        String memberTotalMonthSale = (float) sale / 100f + "";
        memberTotalMonthSale = StringUtils.getNum2Decimal(memberTotalMonthSale);
        // Skips the write while the pending badge is shown, so "关联审核中" is not overwritten.
        if (!showAmount || member.getUsershadow() == 1) {
            item_team_money.setText("¥" + memberTotalMonthSale);
        }
        // Level "0" keeps the amount gray; every other case uses the accent color.
        if (member.getMemberLevel().equals("0")) {
            item_team_money.setTextColor(context.getResources().getColor(R.color.gray));
        } else if (progress.getProgress() == 0) {
            item_team_money.setTextColor(context.getResources().getColor(R.color.color_accent));
        } else {
            item_team_money.setTextColor(context.getResources().getColor(R.color.color_accent));
        }

    }
}
