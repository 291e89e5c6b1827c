/*
 * Builds the reward and promotion rows of a live room from a LiveInfo and renders them.
 * buildRewardList turns the live info into an ordered list of Rewards, tagging special rows with a
 * labelCode and a local drawable id. convert picks a layout variant for each row by that code:
 * 1003 shows discount flags with text, 1002 shows cross-border goods with an optional help icon,
 * 1000 shows coupons plus a share chip, and 1001 shows fill-send labels with a link. Any other row
 * shows a plain icon or text line. Each bind resets the shared views first because rows are
 * reused, and onViewRecycled clears the icon image.
 */
package com.prirofen.akapp.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CouponInfo;
import com.prirofen.akapp.api.entity.CustomLabel;
import com.prirofen.akapp.api.entity.FillSendVO;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.NXDiscountVO;
import com.prirofen.akapp.api.entity.Rewards;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.flowlayout.CouponFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardsAdapter extends BaseQuickAdapter<Rewards, BaseViewHolder> {

    public RewardsAdapter(int layoutResId, @Nullable List<Rewards> data) {
        super(layoutResId, data);
    }

    public RewardsAdapter(Context context) {
        this(R.layout.item_rewards, new ArrayList<>());
        // mContext is set here because image loading, dialogs and routing in convert all use it,
        // and the dialog calls cast it to FragmentActivity.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Rewards rewards) {
        helper.addOnClickListener(R.id.ll_label_root_item);
        ImageView iconView = helper.getView(R.id.icon);
        TextView descTextView = helper.getView(R.id.tv_label_desc);
        TextView label = helper.getView(R.id.label);
        TextView iconText = helper.getView(R.id.icon_text);
        ImageView iconQuestion = helper.getView(R.id.question_icon);
        CouponFlowLayout couponLayout = helper.getView(R.id.coupon_flow_layout);
        // Rows are reused, so the flow layout is emptied before labels are added; otherwise labels
        // from an earlier binding would pile up.
        couponLayout.removeAllViews();
        // The help icon opens a dialog with the row's descText. Only the 1002 branch can make it
        // visible, and only when showQuestion is set.
        iconQuestion.setOnClickListener(v -> {
            MyDialogUtils.showDescDialog((FragmentActivity) this.mContext,
                    "商品说明", rewards.getDescText(), 2);
        });

        // These defaults apply on every bind and the branches below override them, so a recycled
        // row does not keep visibility from its previous label code. couponLayout and iconText are
        // not reset here, so every branch sets both itself.
        descTextView.setVisibility(View.GONE);
        iconQuestion.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);

        // Discount rows hide the icon and price label and show each custom label as a discount
        // chip plus the description text. getCustomLabelList must not be null here.
        if ("1003".equals(rewards.getLabelCode())) {
            label.setVisibility(View.GONE);
            descTextView.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            couponLayout.setVisibility(View.VISIBLE);

            for (CustomLabel lt : rewards.getCustomLabelList()) {
                couponLayout.addDiscountLabel(lt);
            }
            descTextView.setText(rewards.getDescText());
        } else if ("1002".equals(rewards.getLabelCode())) { //跨境商品1002
            // The help icon follows showQuestion, which buildRewardList sets only for
            // bonded-warehouse goods.
            iconQuestion.setVisibility(rewards.isShowQuestion() ? View.VISIBLE : View.GONE);
            iconView.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
            // A positive resId means a local drawable set by buildRewardList; otherwise the
            // labelIcon URL is loaded. The same choice repeats in the coupon, fill-send and
            // default branches.
            if (rewards.getResId()>0) {
                MXImageLoader
                    .with(mContext)
                    .load(rewards.getResId())
                    .setFlag(true)
                    .into(iconView);
            } else {
                MXImageLoader
                    .with(mContext)
                    .load(rewards.getLabelIcon())
                    .setFlag(true)
                    .into(iconView);
            }
            label.setText(rewards.getPrices());
        } else if ("1000".equals(rewards.getLabelCode()) &&
                rewards.getCouponList() != null &&
                rewards.getCouponList().size() > 0) {
            // Reached only for code 1000 with a non-empty coupon list. A 1000 row whose list is
            // null or empty falls through to the descr or default branch.
            if (rewards.getResId()>0){
                MXImageLoader
                    .with(mContext)
                    .load(rewards.getResId())
                    .setFlag(true)
                    .into(iconView);
            }else{
                MXImageLoader
                        .with(mContext)
                        .load(rewards.getLabelIcon())
                        .setFlag(true)
                        .into(iconView);
            }
            couponLayout.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            // After the last real coupon, one extra CouponInfo of type 10 is appended as a share
            // chip, so three coupons give four chips.
            for (int i = 0; i < rewards.getCouponList().size(); i++) {
                couponLayout.addLabel(rewards.getCouponList().get(i));
                if (i == rewards.getCouponList().size() - 1) {   // 分享按钮
                    CouponInfo couponInfo = new CouponInfo();
                    couponInfo.setType(10);
                    couponLayout.addLabel(couponInfo);
                }
            }
            // Only the type 10 share chip reacts, and only when mContext is a FragmentActivity. It
            // opens the share dialog with the title and content from the global config, or with
            // empty strings when that config is null.
            couponLayout.setCouponClickListener(couponInfo -> {
                if (couponInfo.getType() == 10) {
                    if (mContext instanceof FragmentActivity) {
                        String shareTitle = "", shareText = "";
                        GlobalConfig globalConfig = AppContext.getInstance().getGlobalConfig();
                        if (globalConfig != null) {
                            shareTitle = globalConfig.getCouponShareTitle();
                            shareText = globalConfig.getCouponShareContent();
                        }
                        MyDialogUtils.showShareDialog((FragmentActivity) mContext, shareTitle, shareText, 1);
                    }
                }
            });
        } else if ("1001".equals(rewards.getLabelCode())) {
            if (rewards.getResId()>0){
                MXImageLoader
                    .with(mContext)
                    .load(rewards.getResId())
                    .setFlag(true)
                    .into(iconView);
            } else{
                MXImageLoader
                    .with(mContext)
                    .load(rewards.getLabelIcon())
                    .setFlag(true)
                    .into(iconView);
            }
            couponLayout.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            // Labels come from the fill-send row of buildRewardList: a plain description and, when
            // present, a type 1 button carrying the jump URL.
            for (CustomLabel lt : rewards.getCustomLabelList()) {
                couponLayout.addCustomLabel(lt);
            }

            // Only type 1 labels navigate, opening their jumpUrl through the app router; plain
            // description labels do nothing on click.
            couponLayout.setLabelClickListener(couponInfo -> {
                if (couponInfo.getType() == 1) {
                    RouterUtilKt.startUri(mContext,
                            couponInfo.getJumpUrl());
                }
            });
        } else if (rewards.getDescr() != null && !rewards.getDescr().equals("")) {
            // Rows with a non-empty descr show labelName as text in place of the icon, and descr
            // in the label.
            couponLayout.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            iconText.setVisibility(View.VISIBLE);
            iconText.setText(rewards.getLabelName());
            label.setText(rewards.getDescr());
        } else {
            // Default row showing an icon plus the prices text. Examples are the shipping,
            // one-piece and direct-buy rows built in buildRewardList, which set only resId and
            // prices.
            iconView.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
            if (rewards.getResId()>0) {
                MXImageLoader
                    .with(mContext)
                    .load(rewards.getResId())
                    .setFlag(true)
                    .into(iconView);
            } else{
                MXImageLoader
                    .with(mContext)
                    .load(rewards.getLabelIcon())
                    .setFlag(true)
                    .into(iconView);
            }
            label.setText(rewards.getPrices());

        }
    }

    /**
     * Row order is fixed: promotion label, server rewards, coupons, free shipping, then one of
     * cross-border, one-piece or direct-buy, then fill-send, then up to three discount rows. A
     * null liveInfo gives an empty list. getRewards() must not return null, since addAll would
     * throw.
     */
    public List<Rewards> buildRewardList(LiveInfo liveInfo) {
        List<Rewards> list = new ArrayList<>();
        if (liveInfo == null) return list;
        Rewards rewards;
        if (liveInfo.getPromotionLabel() != null) {  //直播间 促销标签
            list.add(liveInfo.getPromotionLabel());
        }
        list.addAll(liveInfo.getRewards());

        // A coupon row is added only for showScence 1 with a non-empty coupon list.
        if (liveInfo.getShowScence() == 1 && liveInfo.getActivityCouponVO() != null &&
                liveInfo.getActivityCouponVO().getCouponList() != null &&
                liveInfo.getActivityCouponVO().getCouponList().size() > 0) {
            rewards = new Rewards();
            rewards.setLabelCode("1000");
            rewards.setResId(R.drawable.ic_coupon);
            List<CouponInfo> couponInfoList = new ArrayList<>();
            // Only coupons with a non-empty descr are kept. The filtered list is attached on the
            // last iteration, which always runs because the list is non-empty here. If every
            // coupon lacks descr, the row carries an empty list and convert falls past the 1000
            // branch.
            for (int i = 0; i < liveInfo.getActivityCouponVO().getCouponList().size(); i++) {
                CouponInfo couponInfo = liveInfo.getActivityCouponVO().getCouponList().get(i);
                if (!StringUtils.isEmpty(couponInfo.getDescr()))
                    couponInfoList.add(couponInfo);
                if (i == liveInfo.getActivityCouponVO().getCouponList().size() - 1) {
                    rewards.setCouponList(couponInfoList);
                }
            }
            list.add(rewards);
        }
        int aPieceIssuing = 0;
        if (!StringUtils.isEmpty(liveInfo.getaPieceIssuing())) {
            // A non-numeric value makes Integer.valueOf throw NumberFormatException, which nothing
            // here catches.
            aPieceIssuing = Integer.valueOf(liveInfo.getaPieceIssuing());
        }
        if (liveInfo.getPostageflag() == 1) { //支持包邮
            rewards = new Rewards();
            rewards.setResId(R.drawable.free_shipping_icon);
            rewards.setPrices("本场活动商品包邮");
            list.add(rewards);
        }
        // Cross-border, one-piece dispatch and direct buy are checked in that order and only the
        // first match is added. For example, a cross-border live with aPieceIssuing 1 shows only
        // the cross-border row.
        if (liveInfo.getCrossBorderProduct() == 1) { //跨境商品
            rewards = new Rewards();
            rewards.setResId(R.drawable.cross_border_icon);

            // Only bonded-warehouse goods get the help icon, whose dialog shows the
            // overseaTypeText set below.
            if (liveInfo.getIsBBC() == 1) {   // 保税仓
                rewards.setPrices("国际商品，保税仓发货");
                rewards.setShowQuestion(true);
            } else {
                rewards.setPrices("国际商品，海外直邮");
            }
            rewards.setDescText(liveInfo.getOverseaTypeText());
            rewards.setLabelCode("1002");
            list.add(rewards);
        } else if (aPieceIssuing == 1) { //支持代发
            rewards = new Rewards();
            rewards.setResId(R.drawable.daifa_icon);
            rewards.setPrices("本场活动支持1件代发");
            list.add(rewards);
        } else if (liveInfo.getBuymodel() > 0) { //是否隐藏加购物车
            rewards = new Rewards();
            rewards.setResId(R.drawable.direct_buy_icon);
            rewards.setPrices("本场活动无需加入购物车，可直接下单");
            list.add(rewards);
        }

        if (liveInfo.getFillSendVO() != null) {
            FillSendVO fillSendVO = liveInfo.getFillSendVO();
            rewards = new Rewards();
            // Code 1001 makes convert show these labels as custom chips and route clicks on the
            // type 1 button.
            rewards.setLabelCode("1001");

            List<CustomLabel> customLabelList = new ArrayList<>();
            CustomLabel customLabel;
            if (!StringUtils.isEmpty(fillSendVO.getFillSendDesc())) {
                customLabel = new CustomLabel();
                customLabel.setDesc(fillSendVO.getFillSendDesc());
                customLabelList.add(customLabel);
            }
            if (!StringUtils.isEmpty(fillSendVO.getBtnDesc())) {
                customLabel = new CustomLabel();
                // Type 1 marks the clickable button label. It is added only when btnDesc has text,
                // so an empty btnDesc leaves the row without a link, and with both texts empty the
                // row has no labels.
                customLabel.setType(1);
                customLabel.setDesc(fillSendVO.getBtnDesc());
                customLabel.setJumpUrl(fillSendVO.getFillSendURL());
                customLabelList.add(customLabel);
            }

            rewards.setResId(R.drawable.ic_lanribex_mz);

            rewards.setCustomLabelList(customLabelList);
            list.add(rewards);
        }
        if (liveInfo.getNxDiscountVO() != null) {
            NXDiscountVO nxDiscountVO = liveInfo.getNxDiscountVO();
            // Each non-empty part of the NX discount adds its own 1003 row, up to three rows. The
            // activity-flags row holds one type 2 chip per flag.
            if (nxDiscountVO.getNxDiscountActivityFlags() !=null &&
                    nxDiscountVO.getNxDiscountActivityFlags().size() > 0) {
                List<CustomLabel> activityFLags = new ArrayList<>();
                for (String activity :
                        nxDiscountVO.getNxDiscountActivityFlags()) {
                    // The CustomLabel setters return the label, which lets desc and type be set in
                    // one expression.
                    activityFLags.add(new CustomLabel().setDesc(activity).setType(2));
                }
                Rewards rewardsDiscount = new Rewards();
                rewardsDiscount.setCustomLabelList(activityFLags);
                rewardsDiscount.setLabelCode("1003");
                if (!StringUtils.isEmpty(nxDiscountVO.getNxDiscountDesc())) {
                    rewardsDiscount.setDescText(nxDiscountVO.getNxDiscountDesc());
                }
                list.add(rewardsDiscount);
            }

            if (!StringUtils.isEmpty(nxDiscountVO.getNxPriceActivityFlag())) {
                List<CustomLabel> activityFLags = new ArrayList<>();
                Rewards rewardsDiscount = new Rewards();
                rewardsDiscount.setLabelCode("1003");
                activityFLags.add(new CustomLabel().setDesc(nxDiscountVO.getNxPriceActivityFlag()));
                rewardsDiscount.setCustomLabelList(activityFLags);
                if (!StringUtils.isEmpty(nxDiscountVO.getNxPriceDesc())) {
                    rewardsDiscount.setDescText(nxDiscountVO.getNxPriceDesc());
                }
                list.add(rewardsDiscount);
            }
            if (!StringUtils.isEmpty(nxDiscountVO.getNxMultipleFlag())) {
                List<CustomLabel> activityFLags = new ArrayList<>();
                Rewards rewardsDiscount = new Rewards();
                rewardsDiscount.setLabelCode("1003");
                activityFLags.add(new CustomLabel().setDesc(nxDiscountVO.getNxMultipleFlag()));
                rewardsDiscount.setCustomLabelList(activityFLags);
                if (!StringUtils.isEmpty(nxDiscountVO.getNxMultipleFlag())) {
                    rewardsDiscount.setDescText(nxDiscountVO.getNxMultipleDesc());
                }
                list.add(rewardsDiscount);
            }
        }
        return list;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Asks the image loader to clear the icon view when the row is recycled; any exception
            // is printed and ignored.
            View iconView = holder.getView(R.id.icon);
            if (iconView != null) {
                MXImageLoader
                    .with(mContext)
                    .clear(iconView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
