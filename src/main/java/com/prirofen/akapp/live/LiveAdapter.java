/*
 * Binds a mixed feed of Live items to RecyclerView rows, choosing a layout and a binder from each
 * item's type. convert casts the item and calls helper binders that set text, visibility,
 * countdowns and images. It also builds fresh nested adapters on every bind for reward lists,
 * preview grids and product strips. Binders store items in view tags on count_down, cardContent,
 * space_layout, ad_layout and polymer_ad_layout; onViewAttachedToWindow reads those tags to
 * restart timers and reload the images that onViewDetachedFromWindow cleared. Taps are either
 * registered as child clicks for the host's listener or routed here, with mMark receiving click
 * and exposure tracking.
 */
package com.prirofen.akapp.live;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.adapter.DefRoomAdapter;
import com.prirofen.akapp.adapter.MultiImageAdapter;
import com.prirofen.akapp.adapter.NewLiveImageAdapter;
import com.prirofen.akapp.api.entity.ActivityCardUserVO;
import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.ActivityCouponVO;
import com.prirofen.akapp.api.entity.Ad;
import com.prirofen.akapp.api.entity.EmptyLive;
import com.prirofen.akapp.api.entity.FullReturnBean;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.LiveProductVO;
import com.prirofen.akapp.api.entity.MultiImage;
import com.prirofen.akapp.api.entity.NewLiveData;
import com.prirofen.akapp.api.entity.NewLiveProduct;
import com.prirofen.akapp.api.entity.ProductList;
import com.prirofen.akapp.api.entity.Rewards;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.api.entity.TVRoom;
import com.prirofen.akapp.business.live.mark.LiveMark;
import com.prirofen.akapp.business.live.mark.LivePhotoExpose;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.lorranor.foundation.widget.MultiImageView;
import com.prirofen.akapp.view.RecyclerImageView;
import com.prirofen.akapp.widget.CouponView;
import com.prirofen.akapp.widget.GridLayoutItemDecoration;
import com.prirofen.akapp.widget.MarqueeLayout.MarqueeLayout;
import com.prirofen.akapp.widget.MarqueeLayout.MarqueeLayoutAdapter;
import com.prirofen.akapp.widget.RatingStar;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.MemberUserInfo;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.velvovio.ui.cdv.CountdownView;
import com.velvovio.ui.cdv.DynamicConfig;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every row is typed as Live and downcast in convert to LiveInfo, Special, Ad, EmptyLive or
 * ActivityCardVO according to its item type.
 */
public class LiveAdapter extends BaseMultiItemQuickAdapter<Live, BaseViewHolder> {

    /**
     * Extra object handed to the nested product and image adapters through setExtraData and
     * setExtra. It is null until setSourceTag is called and is read only when a row binds, so rows
     * bound before that call receive null.
     */
    private Object mSource;
    /**
     * Receives goods-click, live-click, hot-zone and product-strip exposure tracking. It is used
     * without a null check, so those paths need a non-null liveMark from the constructor.
     */
    LiveMark mMark;

    /**
     * Item types map to layouts here. TYPE_NEW_LIVE and TYPE_NEW_LIVE_NOTICE share one layout and
     * one binder in convert; type 5 is the special's.
     */
    public LiveAdapter(List<Live> data, LiveMark liveMark) {
        // The list becomes the adapter's data. BaseMultiItemQuickAdapter picks each row's layout
        // from the item's getItemType through the addItemType registrations below.
        super(data);
        mMark = liveMark;
        addItemType(Live.TYPE_NORMAL, R.layout.item_live_noraml);

        addItemType(Live.TYPE_AD, R.layout.item_ad);

        addItemType(Live.TYPE_HERALD, R.layout.item_live_herald);

        addItemType(Live.TYPE_HERALD_VIDEO, R.layout.item_live_herald_video);
        addItemType(Live.TYPE_NORMAL_VIDEO, R.layout.item_live_video);

        addItemType(5, R.layout.item_special);

        addItemType(Live.TYPE_EMPTY, R.layout.empty_package);

        addItemType(Live.TYPE_NEW_NORMAL, R.layout.item_new_live_normal);
        addItemType(Live.TYPE_NEW_HERLD, R.layout.item_new_live_hearld);

        addItemType(Live.TYPE_NEW_LIVE, R.layout.item_new_live_noraml_layout);
        addItemType(Live.TYPE_NEW_LIVE_NOTICE, R.layout.item_new_live_noraml_layout);

        addItemType(Live.TYPE_POLYMER_FIRST, R.layout.item_live_polymer_first);
        addItemType(Live.TYPE_POLYMER_SECOND, R.layout.item_live_polymer_second);
        addItemType(Live.TYPE_POLYMER_THIRD, R.layout.item_live_polymer_third);
        addItemType(Live.TYPE_POLYMER_FOURTH, R.layout.item_live_polymer_fourth);
    }

    /**
     * Only registers the remind button with the holder's child-click mechanism; the tap itself is
     * handled by whatever OnItemChildClickListener the host set.
     */
    private void bindRemind(BaseViewHolder pCViewHolder, LiveInfo info) {
        pCViewHolder.addOnClickListener(R.id.remind);
    }

    private void bindEmptyLive(BaseViewHolder pCViewHolder, EmptyLive info) {
        String title;
        String msg;
        // Status 3 selects the first title and message pair. Any other status gets the second
        // title and an empty message, which still overwrites text left by a recycled row.
        if (info.getStatus() == 3) {
            title = "本场已抢光";
            msg = "被人抢先一步，下场加油吆〜";
        } else {
            title = "补货中，敬请期待";
            msg = "";
        }

        pCViewHolder.setText(R.id.title, title);
        pCViewHolder.setText(R.id.msg, msg);
    }

    private void bindLiveInfo(BaseViewHolder pCViewHolder, LiveInfo info) {
        // A positive drawable id means the VIP badge is shown; memberLevelIcon returns -1 when no
        // badge applies.
        int vipLevelResId = memberLevelIcon(info.getMemberLevels());

        boolean isFirst = info.getIsfirst() == 1;

        // now is read once and reused both for today's date and for the countdown length further
        // down, so the two agree on the same instant.
        long now = System.currentTimeMillis();
        String today = DateUtils.timeStamp2Date2Day(now);
        // LiveInfo timestamps are multiplied by 1000L to get milliseconds. Comparing the formatted
        // day strings lets an item whose start falls on the current calendar day qualify for the
        // today label.
        String startDay = DateUtils.timeStamp2Date2Day(info.getBegintimestamp() * 1000L);
        String statusText = "";
        // Order of precedence: first launch wins, preview types (TYPE_HERALD, TYPE_HERALD_VIDEO)
        // never get a label, then brand day, then "今日上架" when the start is today. An empty
        // label is hidden further down.
        if (isFirst) {
            statusText = "品牌首发";
        } else if (info.getItemType() == Live.TYPE_HERALD_VIDEO || info.getItemType() == Live.TYPE_HERALD) {
            //预告不显示状态
        } else if (info.isPinpaiRecommend()) {
            statusText = "品牌日";
        } else if (today.equals(startDay)) {
            statusText = "今日上架";
        }

        GlobalConfig config = AppContext.getInstance().getGlobalConfig();
        // In BaseViewHolder, setGone(id, true) makes a view VISIBLE and false makes it GONE. The
        // DSR stars therefore appear only when the global config enables DSR and the item carries
        // DSR data.
        if (config != null && config.getIsShowDSR() == AppConfig.SHOW_DSR && info.getDsrInfoObj() != null) {
            pCViewHolder.setGone(R.id.dsr_score, true);
        } else {
            pCViewHolder.setGone(R.id.dsr_score, false);
        }
        RatingStar dsr_score = (RatingStar) pCViewHolder.getView(R.id.dsr_score);
        // The stars are display only. The star value is written whenever DSR data exists, even if
        // the view was just hidden.
        dsr_score.setClickable(false);
        if (info.getDsrInfoObj() != null) {
            dsr_score.setStar(info.getDsrInfoObj().getDsrStar());
        }

        pCViewHolder.setGone(R.id.overseas_purchase, info.getCrossBorderProduct() == 1);

        pCViewHolder.setText(R.id.name, info.getPinpaiming());

        pCViewHolder.setText(R.id.content, info.getYugaoneirong());
        pCViewHolder.addOnClickListener(R.id.jump);
        pCViewHolder.addOnClickListener(R.id.content);

        pCViewHolder.addOnClickListener(R.id.buy);
        pCViewHolder.addOnClickListener(R.id.share);

        pCViewHolder.setText(R.id.status_text, statusText);
        // When no badge applies, vip1 is set as a filler image and the badge and its spacer are
        // hidden together.
        pCViewHolder.setImageResource(R.id.vip_level, vipLevelResId > 0 ? vipLevelResId : R.drawable.vip1);
        pCViewHolder.setGone(R.id.vip_level, vipLevelResId > 0);
        pCViewHolder.setGone(R.id.space_1, vipLevelResId > 0);

        // The material tag and its spacer are shown together when the fodder label is 1.
        pCViewHolder.setGone(R.id.material, info.getFodderLabel() == 1);
        pCViewHolder.setGone(R.id.space_2, info.getFodderLabel() == 1);

        pCViewHolder.setGone(R.id.rob, info.getTop() == 1);
        // The status label hides when the precedence chain above left statusText empty, so herald
        // rows never show it.
        pCViewHolder.setGone(R.id.status_text, !StringUtils.isEmpty(statusText));

        TextView content = (TextView) pCViewHolder.getView(R.id.content);
        // Long-pressing the intro copies it to the clipboard and shows a toast. The listener
        // closes over this bind's info and replaces the one set for the item this view showed
        // before.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.get().setPrimaryClip(info.getYugaoneirong());
                ToastUtils.getInstance().showShort("文案已复制");
                // Returning true consumes the long click.
                return true;
            }
        });

        //礼包
        RecyclerView rewards = (RecyclerView) pCViewHolder.getView(R.id.rewards);
        // A new layout manager and RewardsAdapter are created on each bind. The list is shown only
        // when buildRewardList produced entries.
        rewards.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rewards.setLayoutManager(layoutManager);

        RewardsAdapter rewardsAdapter = new RewardsAdapter(mContext);
        rewardsAdapter.setNewData(rewardsAdapter.buildRewardList(info));
        rewards.setAdapter(rewardsAdapter);
        if (rewardsAdapter.getData().size() > 0) {
            rewards.setVisibility(View.VISIBLE);
        } else {
            rewards.setVisibility(View.GONE);
        }
        rewardsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reward opens the brand page for this live id. When showScence is 1,
                // taps are ignored.
                if (info == null || info.getShowScence() == 1) {
                    return;
                }

                PinpaiActivityRouter.Builder _builder = PinpaiActivityRouter.newBuilder();
                _builder.setId(info.getLiveid());
                _builder.build().start(mContext);
            }
        });

        //满返
        List<FullReturnBean> rankFullReturnVos = info.getRankFullReturnVos();
        LinearLayout llFullReturnRoot = (LinearLayout) pCViewHolder.getView(R.id.ll_full_return_root);
        // The full-return block is shown only for a non-empty list; null or empty hides the whole
        // block.
        if (rankFullReturnVos != null && rankFullReturnVos.size() > 0) {
            llFullReturnRoot.setVisibility(View.VISIBLE);
            RecyclerView rvFullReturn = (RecyclerView) pCViewHolder.getView(R.id.rv_full_return);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFullReturn.setLayoutManager(new LinearLayoutManager(mContext));
            FullReturnAdapter fullReturnAdapter = new FullReturnAdapter();
            fullReturnAdapter.setOnItemClickListener((adapter, view, position) -> {

                // A row with a non-empty redirect URL routes to that URI; otherwise the tap falls
                // back to the brand page for the live id.
                if (adapter.getItem(position) instanceof FullReturnBean) {

                    FullReturnBean fullReturnBeanPosition = (FullReturnBean) adapter.getItem(position);
                    if (fullReturnBeanPosition != null && !StringUtils.isEmpty(fullReturnBeanPosition.redirectUrl)) {
                        RouterUtilKt.startUri(mContext, fullReturnBeanPosition.redirectUrl);
                    } else {
                        PinpaiActivityRouter.Builder _builder = PinpaiActivityRouter.newBuilder();
                        _builder.setId(info.getLiveid());
                        _builder.build().start(mContext);
                    }
                }
            });
            fullReturnAdapter.setNewData(rankFullReturnVos);
            rvFullReturn.setAdapter(fullReturnAdapter);
        } else {
            llFullReturnRoot.setVisibility(View.GONE);
        }

        // 是否显示预告
        if (info.getItemType() == Live.TYPE_HERALD || info.getItemType() == Live.TYPE_HERALD_VIDEO) {
            pCViewHolder.setGone(R.id.yugao, true);
        } else {
            pCViewHolder.setGone(R.id.yugao, false);
        }

        TextView expand = (TextView) pCViewHolder.getView(R.id.expand);

        //品牌logo
        RecyclerImageView logo_img = (RecyclerImageView) pCViewHolder.getView(R.id.logo_img);
        // The brand logo shows the placeholder until the load finishes. onViewAttachedToWindow
        // reloads it after onViewDetachedFromWindow clears it.
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(info.getPinpaiurl()).placeholder(R.drawable.home_page_default_img).skipMemoryCache(false).into(logo_img);

        long startTimestamp;// 时间戳，表示 开始时间或者结束时间
        // TYPE_NORMAL, TYPE_NORMAL_VIDEO, TYPE_NEW_LIVE and TYPE_NEW_LIVE_NOTICE count toward the
        // end time; every other type counts toward the begin time.
        if (info.getItemType() == Live.TYPE_NORMAL || info.getItemType() == Live.TYPE_NORMAL_VIDEO ||
                info.getItemType() == Live.TYPE_NEW_LIVE || info.getItemType() == Live.TYPE_NEW_LIVE_NOTICE) {
            startTimestamp = info.getEndtimestamp();
        } else {
            startTimestamp = info.getBegintimestamp();
        }

        TextView countdown_txt = (TextView) pCViewHolder.getView(R.id.countdown_txt);
        // 倒计时器
        CountdownView count_down = (CountdownView) pCViewHolder.getView(R.id.count_down);

        // When statu is not 1 and isPop is set, the timer and its label are hidden. Otherwise
        // statu 1 labels the timer as time until start and any other statu as time until end. The
        // timer is still started below even while hidden.
        if ((info.getStatu() != 1 && info.isPop())) {
            countdown_txt.setVisibility(View.GONE);
            count_down.setVisibility(View.GONE);
            countdown_txt.setText("特卖进行中");
        } else {
            if (info.getStatu() == 1) {
                countdown_txt.setVisibility(View.VISIBLE);
                count_down.setVisibility(View.VISIBLE);
                countdown_txt.setText("距活动开始");
            } else {
                countdown_txt.setVisibility(View.VISIBLE);
                count_down.setVisibility(View.VISIBLE);
                countdown_txt.setText("距活动结束");
            }
        }

        // The single-line text width is compared with twice the view width to estimate whether the
        // text exceeds two lines. For example, a 300 px wide view holding 700 px of text exceeds
        // 600, so the expand toggle shows.
        addLayoutListenerOnce(content,
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // 获取文本字体大小
                        TextPaint paint = content.getPaint();
                        float textSize = content.getTextSize();
                        paint.setTextSize(textSize);
                        // 获取文本的宽度
                        float text = paint.measureText(content.getText().toString());


                        int mWidth = content.getWidth();

                        if ((int) text > mWidth * 2) {
                            expand.setVisibility(View.VISIBLE);
                        } else {
                            expand.setVisibility(View.GONE);
                        }

                    }
                });


        // Toggles the intro between 2 and 10 lines. Any starting max-lines value other than 2
        // falls to the else branch and collapses the intro to 2.
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getMaxLines() == 2) {
                    content.setMaxLines(10);
                    expand.setText("收起");
                } else {
                    content.setMaxLines(2);
                    expand.setText("更多介绍");
                }
            }
        });

        // A layout without count_down returns here, so the rich-lab image and coupon tags below
        // are left unbound for that row.
        if (count_down == null) {
            return;
        }

        // s is the remaining milliseconds from the shared now to the chosen timestamp. It is
        // negative once that moment has passed.
        long s = startTimestamp * 1000L - now;
        DynamicConfig dynamicConfig = null;
        // Above one day (86,400,000 ms) the timer shows days, hours and minutes; otherwise it
        // shows hours, minutes and seconds. For example, 30 hours gives 108,000,000 ms, which
        // takes the day format and shows 1 day 6 hours 0 minutes.
        if (s > 24 * 60 * 60 * 1000) {    // 大于24小时显示到分
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setShowDay(Boolean.TRUE);
            builder.setSuffixDay("天");
            builder.setShowHour(Boolean.TRUE);
            builder.setSuffixHour("时");
            builder.setShowMinute(Boolean.TRUE);
            builder.setSuffixMinute("分");
            builder.setShowSecond(Boolean.FALSE);
            builder.setSuffixSecond("");
            dynamicConfig = builder.build();
        } else {
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setShowDay(Boolean.FALSE);
            builder.setShowHour(Boolean.TRUE);
            builder.setSuffixHour("时");
            builder.setShowMinute(Boolean.TRUE);
            builder.setSuffixMinute("分");
            builder.setShowSecond(Boolean.TRUE);
            builder.setSuffixSecond("秒");
            dynamicConfig = builder.build();
        }
        count_down.applyConfig(dynamicConfig);
        //设置剩余时间
        count_down.start(s > 0 ? s : 0);
        bindRichLabImage(pCViewHolder, info);
        bindCouponTags(pCViewHolder, info);
    }


    private void bindNewLiveInfo(BaseViewHolder pCViewHolder, LiveInfo info) {

        //倒计时器
        CountdownView count_down = (CountdownView) pCViewHolder.getView(R.id.count_down);
        // Stores the item on count_down so refreshCountdown can rebuild the timer on reattach
        // without looking up the data list.
        pCViewHolder.setTag(R.id.count_down, info);

        //品牌logo
        RecyclerImageView logo_img = (RecyclerImageView) pCViewHolder.getView(R.id.logo_img);
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(info.getPinpaiurl()).placeholder(R.drawable.home_page_default_img).skipMemoryCache(false).into(logo_img);

        // getMaxEarnMoney is divided by 100 before formatting. For example, if it formats to
        // 12.50, the text is ¥12.50/件 with length 9, and the span from index 1 to 7 bolds just the
        // number between the currency sign and the two-character suffix.
        String maxEarnMoneyText = "¥" + StringUtils.getNum2Decimal(info.getMaxEarnMoney() / 100.0f + "");
        maxEarnMoneyText = maxEarnMoneyText + "/件";
        if (maxEarnMoneyText.length() > 3) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(maxEarnMoneyText);
            ssb.setSpan(new StyleSpan(TextStyleUtils.DINAlternateBold(mContext).getStyle()), 1, maxEarnMoneyText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The brand name is written only inside this branch, together with the earnings text.
            pCViewHolder.setText(R.id.name, info.getPinpaiming());
            pCViewHolder.setText(R.id.current_number, ssb);
        }

        GlobalConfig config = AppContext.getInstance().getGlobalConfig();
        if (config != null && config.getIsShowDSR() == AppConfig.SHOW_DSR && info.getDsrInfoObj() != null) {
            pCViewHolder.setGone(R.id.dsr_score, true);
        } else {
            pCViewHolder.setGone(R.id.dsr_score, false);
        }
        RatingStar dsr_score = (RatingStar) pCViewHolder.getView(R.id.dsr_score);
        dsr_score.setClickable(false);
        if (info.getDsrInfoObj() != null) {
            dsr_score.setStar(info.getDsrInfoObj().getDsrStar());
        }

        pCViewHolder.setGone(R.id.overseas_purchase, info.getCrossBorderProduct() == 1);
        // The most-earn label and its amount both follow maxEarnMoney > 0. The reward icon view
        // follows a non-empty rewards list.
        pCViewHolder.setGone(R.id.most_earn, info.getMaxEarnMoney() > 0);
        pCViewHolder.setGone(R.id.current_number, info.getMaxEarnMoney() > 0);
        pCViewHolder.setGone(R.id.full_reduction, (info.getRewards() != null && info.getRewards().size() > 0));
        // The promotion label shows when present and its name is not empty. getLabelName is called
        // without a null check, so a label object needs a non-null name.
        if (info.getPromotionLabel() != null && !info.getPromotionLabel().getLabelName().equals("")) {
            pCViewHolder.getView(R.id.icon_text).setVisibility(View.VISIBLE);
            pCViewHolder.setText(R.id.icon_text, info.getPromotionLabel().getLabelName());
        } else {
            pCViewHolder.getView(R.id.icon_text).setVisibility(View.GONE);
        }
        pCViewHolder.addOnClickListener(R.id.jump);
        // Only the first reward's icon is loaded, at its original size rather than scaled to the
        // view.
        if (info.getRewards() != null && info.getRewards().size() > 0) {
            Rewards rewards = info.getRewards().get(0);
            ImageView fullReductImg = (ImageView) pCViewHolder.getView(R.id.full_reduction);
            MXImageLoader.with(mContext).load(rewards.getLabelIcon()).skipMemoryCache(false).overrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(fullReductImg);
        }
        // The name is capped at 70 dp when a promotion label and rewards both appear, or when
        // rewards appear on a cross-border item. In every other case it is capped at 95 dp.
        if (info.getPromotionLabel() != null && !info.getPromotionLabel().getLabelName().equals("") && (info.getRewards() != null && info.getRewards().size() > 0)) {
            TextView goodsName = (TextView) pCViewHolder.getView(R.id.name);
            goodsName.setMaxWidth(DisplayUtils.dp2px(AppContext.getInstance(), 70));
        } else if (info.getRewards() != null && info.getRewards().size() > 0 && info.getCrossBorderProduct() == 1) {
            TextView goodsName = (TextView) pCViewHolder.getView(R.id.name);
            goodsName.setMaxWidth(DisplayUtils.dp2px(mContext, 70));
        } else {
            TextView goodsName = (TextView) pCViewHolder.getView(R.id.name);
            goodsName.setMaxWidth(DisplayUtils.dp2px(AppContext.getInstance(), 95));
        }

        CountdownView countDown = (CountdownView) pCViewHolder.getView(R.id.count_down);
        TextView countdown_txt = (TextView) pCViewHolder.getView(R.id.countdown_txt);
        // The same LayoutParams object comes back on every bind. Each branch therefore writes all
        // of its start and end constraints and rightMargin, because a field left untouched would carry the value from
        // the item bound before.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) countdown_txt.getLayoutParams();

        // In the running pop case, the label is centred under share in smaller grey text. The
        // timer is hidden and stopped so it does not keep ticking.
        if ((info.getStatu() != 1 && info.isPop())) {
            lp.startToStart = R.id.share;
            lp.endToEnd = R.id.share;
            lp.endToStart = ConstraintLayout.LayoutParams.UNSET;
            lp.rightMargin = 0;
            countdown_txt.setLayoutParams(lp);
            countdown_txt.setTextSize(12);
            countdown_txt.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            countdown_txt.setText("特卖进行中");
            countDown.setVisibility(View.GONE);//隐藏控件
            countDown.stop();
        } else {
            lp.rightMargin = DisplayUtils.dp2px(AppContext.getInstance(), 4);
            lp.startToStart = ConstraintLayout.LayoutParams.UNSET;
            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            lp.endToStart = R.id.count_down;
            countdown_txt.setLayoutParams(lp);
            countdown_txt.setTextSize(11);
            countdown_txt.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            countDown.setVisibility(View.VISIBLE);//显示控件
            // 时间毫秒数
            long s;
            // statu 1 counts to the begin time and any other statu counts to the end time. Unlike
            // bindLiveInfo, this choice follows status rather than item type.
            if (info.getStatu() == 1) {
                s = (info.getBegintimestamp() * 1000L) - System.currentTimeMillis();
            } else {
                s = (info.getEndtimestamp() * 1000L) - System.currentTimeMillis();
            }

            // Beyond 72 hours, the whole days move into the label and the timer gets the
            // remainder. For example, 100 hours is 360,000,000 ms: 360,000,000 / 86,400,000 = 4
            // days in the text, and the remainder of 14,400,000 ms gives a 4-hour timer.
            if (s > 72 * 60 * 60 * 1000) {
                String text = info.getStatu() == 1 ? "距开始" : "距结束";
                countdown_txt.setText(text + s / (24 * 60 * 60 * 1000) + "天 ");
                s = s % (24 * 60 * 60 * 1000);
            } else {
                if (info.getStatu() == 1) {
                    countdown_txt.setText("距开始 ");
                } else {
                    countdown_txt.setText("距结束 ");
                }
            }
            // count_down and countDown refer to the same view, looked up twice. A negative
            // remainder is clamped to 0.
            count_down.start(s > 0 ? s : 0);
        }

        pCViewHolder.addOnClickListener(R.id.share);


        // 预览图
        RecyclerView recycler_view_imgs = (RecyclerView) pCViewHolder.getView(R.id.recyclerview_new_live);
        recycler_view_imgs.setNestedScrollingEnabled(false);
        // Old scroll listeners are removed before one is added for this item, so a recycled row
        // reports exposure for its current item alone.
        recycler_view_imgs.clearOnScrollListeners();
        recycler_view_imgs.addOnScrollListener(new LivePhotoExpose(info, mMark));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Item decorations persist on the view across binds. Adding one only when none exists
        // keeps the 4 dp white gaps from stacking.
        if (recycler_view_imgs.getItemDecorationCount() == 0) {
            DividerDecoration divider = new DividerDecoration(mContext.getResources().getColor(R.color.white), DisplayUtils.dp2px(AppContext.getInstance(), 4), 0, 0);
            divider.setDrawLastItem(true);
            recycler_view_imgs.addItemDecoration(divider);
        }
        recycler_view_imgs.setLayoutManager(layoutManager);

        List<NewLiveProduct> newLiveDatas = new ArrayList<>();
        // mContext is the adapter's inherited context. If it is unset, the nested list's context
        // is used and kept for later binds.
        if (mContext == null) {
            mContext = recycler_view_imgs.getContext();
        }
        NewLiveProductAdapter newLiveImageAdapter = new NewLiveProductAdapter(newLiveDatas, mContext);
        newLiveImageAdapter.setExtraData(mSource);
        recycler_view_imgs.setAdapter(newLiveImageAdapter);

        // A null product list leaves the strip empty, but the adapter is still attached.
        List<ProductList> productList = info.getProductList();
        if (productList != null) {
            newLiveDatas.addAll(productList);
        }
        newLiveImageAdapter.setNewData(newLiveDatas);

        newLiveImageAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The nested row's view type selects the action. Types 0, 1 and 4 go through
            // onProductClick with that type. Types 5 and 6 open the live or replay when the item
            // has a LiveProductVO. Types 2 and 3 open the TV room. Any other type does nothing.
            int type = adapter.getItemViewType(position);

            // The outer row position is read at tap time rather than at bind time, so tracking
            // gets the row's current position.
            int adapterPosition = pCViewHolder.getLayoutPosition();
            ProductList data = (ProductList) newLiveImageAdapter.getItem(position);

            switch (type) {
                case 0:
                    onProductClick(info, data, 0, adapterPosition);
                    break;
                case 1:
                    onProductClick(info, data, 1, adapterPosition);
                    break;
                case 5: //live
                case 6: //liveReplay
                    LiveProductVO productVO = info.getLiveProductVO();
                    if (productVO != null) {
                        onLiveReplayClick(view, info, productVO, data, adapterPosition);
                    }
                    break;
                case 2:
                case 3:
                    openTvRoom(info);
                    break;
                case 4:
                    onProductClick(info, data, 4, adapterPosition);
                    break;
                default:
                    break;
            }
        });
        bindCouponTags(pCViewHolder, info);
    }

    private void bindStartTimeAndImages(BaseViewHolder pCViewHolder, LiveInfo info) {

        // When statu is not 1 and isPop is set, the start-time slot shows the running text;
        // otherwise it shows a prefix and the formatted begin time.
        pCViewHolder.setText(R.id.start_time, info.getStatu() != 1 && info.isPop() ? "特卖进行中" : "开始时间\n" + DateUtils.liveTime(info.getBegintimestamp() * 1000L));

        // 预览图
        RecyclerView recycler_view_imgs = (RecyclerView) pCViewHolder.getView(R.id.recycler_view_imgs);
        // Up to six URLs from the comma-separated preview string become grid cells, and the first
        // cell also carries the product subscript overlay. file_path_list gets the same URLs in
        // the same order, so a grid position equals the pager index.
        String[] urls = info.getYugaotupian().split(",");
        List<MultiImage> iUrls = new ArrayList<>();
        List<String> file_path_list = new ArrayList<String>();
        for (int i = 0; i < Math.min(urls.length, 6); i++) {
            MultiImage multiImage = new MultiImage();
            multiImage.setImageUrl(urls[i]);
            if (i == 0) {
                multiImage.setProductSubscriptUrl(info.getProductSubscriptUrl());
            }
            file_path_list.add(urls[i]);
            iUrls.add(multiImage);
        }

        // A new 3-column grid manager is set on each bind, while the 5 dp spacing decoration is
        // added only once per view.
        recycler_view_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (recycler_view_imgs.getItemDecorationCount() == 0) {
            recycler_view_imgs.addItemDecoration(new GridLayoutItemDecoration(AKUUtils.dip2px(mContext, 5.0f), 3, false));
        }
        recycler_view_imgs.setNestedScrollingEnabled(false);

        MultiImageAdapter multiImageAdapter = new MultiImageAdapter(iUrls);
        recycler_view_imgs.setAdapter(multiImageAdapter);
        multiImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ad_Adapter, View view, int position) {
                // The pager is opened at the tapped position and sized from the tapped view's
                // measured dimensions.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(mContext, file_path_list, position, imageSize);
            }
        });
    }

    /**
     * Builds the same capped preview grid as bindStartTimeAndImages, but registers the remind
     * button and toggles the buy button instead of writing a start time.
     */
    private void bindPreviewImages(BaseViewHolder pCViewHolder, LiveInfo info) {
        // 预告
        pCViewHolder.addOnClickListener(R.id.remind);
        // The buy button shows only when the live has at least one online product.
        pCViewHolder.setGone(R.id.buy, info.getOnlineProductCount() > 0);


        // 预览图
        RecyclerView recycler_view_imgs = (RecyclerView) pCViewHolder.getView(R.id.recycler_view_imgs);
        String[] urls = info.getYugaotupian().split(",");
        List<MultiImage> iUrls = new ArrayList<>();
        List<String> file_path_list = new ArrayList<String>();
        for (int i = 0; i < Math.min(urls.length, 6); i++) {
            MultiImage multiImage = new MultiImage();
            multiImage.setImageUrl(urls[i]);
            if (i == 0) {
                multiImage.setProductSubscriptUrl(info.getProductSubscriptUrl());
            }
            file_path_list.add(urls[i]);
            iUrls.add(multiImage);
        }

        recycler_view_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (recycler_view_imgs.getItemDecorationCount() == 0) {
            recycler_view_imgs.addItemDecoration(new GridLayoutItemDecoration(AKUUtils.dip2px(mContext, 5.0f), 3, false));
        }
        recycler_view_imgs.setNestedScrollingEnabled(false);

        MultiImageAdapter multiImageAdapter = new MultiImageAdapter(iUrls);
        recycler_view_imgs.setAdapter(multiImageAdapter);
        multiImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ad_Adapter, View view, int position) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(mContext, file_path_list, position, imageSize);
            }
        });
    }

    private void bindTvRoomLive(BaseViewHolder pCViewHolder, LiveInfo info) {
        TVRoom tvRoom = info.getTvRoom();
        // Without a TV room the method returns, leaving whatever values the recycled row held from
        // before.
        if (tvRoom == null) {
            return;
        }
        // Status 1 shows the replay view count, a red label and the live text. Any other status
        // shows the formatted start time, an orange label and the preview text.
        pCViewHolder.setText(R.id.watch_number, tvRoom.getStatus() == 1 ? tvRoom.getReplayReviewNum() + "观看" : DateUtils.transformTime1(tvRoom.getStartTimes()));
        pCViewHolder.setText(R.id.liveName, tvRoom.getLiveName());
        pCViewHolder.setText(R.id.start_time, info.getStatu() != 1 && info.isPop() ? "特卖进行中" : "开始时间\n" + DateUtils.liveTime(info.getBegintimestamp() * 1000L));
        pCViewHolder.setBackgroundColor(R.id.label, Color.parseColor(tvRoom.getStatus() == 1 ? "#FF3C43" : "#FF8041"));
        pCViewHolder.setText(R.id.label, tvRoom.getStatus() == 1 ? "直播中" : "预告");
        pCViewHolder.addOnClickListener(R.id.video);
        RecyclerImageView img = (RecyclerImageView) pCViewHolder.getView(R.id.img);
        if (!StringUtils.isEmpty(tvRoom.getCoverUrl())) {
            MXImageLoader.with(pCViewHolder.itemView.getContext()).load(tvRoom.getCoverUrl()).skipMemoryCache(false).into(img);
        }
    }

    private void bindTvRoomPending(BaseViewHolder pCViewHolder, LiveInfo info) {
        TVRoom tvRoom = info.getTvRoom();
        if (tvRoom == null) {
            return;
        }
        // The pending row always shows the review count; cover art loads only when the cover URL
        // is non-empty.
        pCViewHolder.setText(R.id.watch_number, tvRoom.getReviewNum() + "观看");
        pCViewHolder.setText(R.id.liveName, tvRoom.getLiveName());
        pCViewHolder.setGone(R.id.buy, info.getOnlineProductCount() > 0);
        pCViewHolder.addOnClickListener(R.id.remind);

        RecyclerImageView img = (RecyclerImageView) pCViewHolder.getView(R.id.img);
        if (!StringUtils.isEmpty(tvRoom.getCoverUrl())) {
            MXImageLoader.with(pCViewHolder.itemView.getContext()).load(tvRoom.getCoverUrl()).skipMemoryCache(false).into(img);
        }
    }

    private void bindSpecial(BaseViewHolder pCViewHolder, Special sp) {
        // The special layout carries views that LiveInfo rows also use, so the DSR, badge, reward
        // and preview views are hidden explicitly.
        pCViewHolder.setGone(R.id.dsr_score, false);
        pCViewHolder.setText(R.id.name, sp.getShortName());
        pCViewHolder.setText(R.id.content, sp.getDescriptioninfo());
        pCViewHolder.setGone(R.id.rob, false);
        pCViewHolder.setGone(R.id.status_text, false);
        pCViewHolder.setGone(R.id.vip_level, false);
        pCViewHolder.setGone(R.id.material, false);
        pCViewHolder.setGone(R.id.rewards, false);
        pCViewHolder.setGone(R.id.yugao, false);
        pCViewHolder.setGone(R.id.certified_logo, false);
        pCViewHolder.addOnClickListener(R.id.forward);

        TextView content = (TextView) pCViewHolder.getView(R.id.content);
        TextView expand = (TextView) pCViewHolder.getView(R.id.expand);
        MultiImageView movable_img = (MultiImageView) pCViewHolder.getView(R.id.imgs);

        //品牌logo
        RecyclerImageView logo_img = (RecyclerImageView) pCViewHolder.getView(R.id.logo_img);
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(sp.getCorplogo()).placeholder(R.drawable.home_page_default_img).skipMemoryCache(false).into(logo_img);

        // At most six attachment URLs go to the image view and to the pager list; for example,
        // nine URLs keep only the first six. The same list backs the tap handler, so image
        // position equals pager index.
        String[] urls = sp.getCorpattach().split(",");

        final List<String> file_path_list = new ArrayList<>();

        if (urls.length > 6) {
            file_path_list.addAll(Arrays.asList(urls).subList(0, 6));
            movable_img.setUrlList(file_path_list);
        } else {
            file_path_list.addAll(Arrays.asList(urls));
            movable_img.setUrlList(file_path_list);
        }
        // The expand toggle uses the same two-line width estimate and max-lines toggle as
        // bindLiveInfo.
        addLayoutListenerOnce(content,
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // 获取文本字体大小
                        TextPaint paint = content.getPaint();
                        float textSize = content.getTextSize();
                        paint.setTextSize(textSize);
                        // 获取文本的宽度
                        float text = paint.measureText(content.getText().toString());
                        int mWidth = content.getWidth();

                        if ((int) text > mWidth * 2) {
                            expand.setVisibility(View.VISIBLE);
                        } else {
                            expand.setVisibility(View.GONE);
                        }

                    }
                });


        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getMaxLines() == 2) {
                    content.setMaxLines(10);
                    expand.setText("收起");
                } else {
                    content.setMaxLines(2);
                    expand.setText("更多介绍");
                }
            }
        });
        movable_img.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(mContext, file_path_list,
                        position, imageSize);
            }
        });

    }

    private void bindFirstActivityCard(BaseViewHolder pCViewHolder, ActivityCardVO cardVO) {
        // Tagging cardContent with the card lets onViewAttachedToWindow reload the picture after a
        // detach has cleared it.
        pCViewHolder.setTag(R.id.cardContent, cardVO);
        RecyclerImageView iv_fir_pic = (RecyclerImageView) pCViewHolder.getView(R.id.iv_fir_pic);
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(cardVO.getImgUrl()).skipMemoryCache(false).into(iv_fir_pic);
        pCViewHolder.setText(R.id.tv_fir_title, cardVO.getTitle());
        pCViewHolder.setText(R.id.tv_fir_subTitle, cardVO.getSubTitle());

        TextView tv_fir_more = (TextView) pCViewHolder.getView(R.id.tv_fir_more);
        TextView tv_fir_share = (TextView) pCViewHolder.getView(R.id.tv_fir_share);

        styleCardButtons(pCViewHolder, tv_fir_more, tv_fir_share);

        //轮播
        if (cardVO.getActivityCardUserVOList() != null && cardVO.getActivityCardUserVOList().size() > 0) {
            // BaseViewHolder.setVisible(id, false) makes the marquee INVISIBLE rather than GONE,
            // so its space is kept when there are no forwarding users.
            pCViewHolder.setVisible(R.id.marquee_layout, true);
            MarqueeLayout marqueeLayout = (MarqueeLayout) pCViewHolder.getView(R.id.marquee_layout);
            bindMarquee(marqueeLayout, cardVO.getActivityCardUserVOList());
        } else {
            pCViewHolder.setVisible(R.id.marquee_layout, false);
        }
        pCViewHolder.addOnClickListener(R.id.cardContent);
        pCViewHolder.addOnClickListener(R.id.tv_fir_share);
        pCViewHolder.addOnClickListener(R.id.tv_fir_more);
    }

    private void bindSecondActivityCard(BaseViewHolder pCViewHolder, ActivityCardVO cardVO) {
        // The product picture is the first entry of the picture list. If the list is null or
        // empty, the image is loaded with an empty string.
        String pic = "";
        if (cardVO.getPrdPicsList() != null && !cardVO.getPrdPicsList().isEmpty()) {
            pic = cardVO.getPrdPicsList().get(0);
        }
        pCViewHolder.setTag(R.id.cardContent, cardVO);
        RecyclerImageView cv_sec_pic = (RecyclerImageView) pCViewHolder.getView(R.id.cv_sec_pic);
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(pic).skipMemoryCache(false).into(cv_sec_pic);
        RecyclerImageView iv_card_bg = (RecyclerImageView) pCViewHolder.getView(R.id.iv_card_bg);
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(cardVO.getImgUrl()).skipMemoryCache(false).into(iv_card_bg);
        pCViewHolder.setText(R.id.tv_sec_title, cardVO.getTitle());
        pCViewHolder.setText(R.id.tv_sec_subTitle, cardVO.getSubTitle());

        TextView tv_sec_more = (TextView) pCViewHolder.getView(R.id.tv_sec_more);
        TextView tv_sec_share = (TextView) pCViewHolder.getView(R.id.tv_sec_share);

        styleCardButtons(pCViewHolder, tv_sec_more, tv_sec_share);

        //轮播
        if (cardVO.getActivityCardUserVOList() != null && cardVO.getActivityCardUserVOList().size() > 0) {
            pCViewHolder.setVisible(R.id.marquee_layout, true);
            MarqueeLayout marqueeLayout = (MarqueeLayout) pCViewHolder.getView(R.id.marquee_layout);
            bindMarquee(marqueeLayout, cardVO.getActivityCardUserVOList());
        } else {
            pCViewHolder.setVisible(R.id.marquee_layout, false);
        }

        pCViewHolder.addOnClickListener(R.id.cardContent);
        pCViewHolder.addOnClickListener(R.id.tv_sec_share);
        pCViewHolder.addOnClickListener(R.id.tv_sec_more);
    }

    private void bindThirdActivityCard(BaseViewHolder pCViewHolder, ActivityCardVO cardVO) {
        pCViewHolder.setText(R.id.tv_thir_title, cardVO.getTitle());
        pCViewHolder.setText(R.id.tv_thir_subTitle, cardVO.getSubTitle());

        TextView tv_thir_more = (TextView) pCViewHolder.getView(R.id.tv_thir_more);
        TextView tv_thir_share = (TextView) pCViewHolder.getView(R.id.tv_thir_share);

        styleCardButtons(pCViewHolder, tv_thir_more, tv_thir_share);

        RecyclerView thr_rv = (RecyclerView) pCViewHolder.getView(R.id.rv_thir);
        thr_rv.setNestedScrollingEnabled(false);

        pCViewHolder.setTag(R.id.cardContent, cardVO);

        RecyclerImageView iv_card_bg = (RecyclerImageView) pCViewHolder.getView(R.id.iv_card_bg);
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(cardVO.getImgUrl()).skipMemoryCache(false).into(iv_card_bg);

        // The layout manager refuses vertical scrolling, so the horizontal strip does not take
        // vertical drags from the outer list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thr_rv.setLayoutManager(layoutManager);
        DefRoomAdapter defRoomAdapter = new DefRoomAdapter(mContext);
        thr_rv.setAdapter(defRoomAdapter);
        defRoomAdapter.setNewData(cardVO.getPrdPicsList());
        defRoomAdapter.setOnItemClickListener((adapter, view, position) -> {

            // A tap on any strip picture routes to the card's app link and records a hot-zone
            // click. Both steps are skipped when the link is empty.
            if (cardVO != null && !TextUtils.isEmpty(cardVO.getAppLinkUrl())) {
                RouterUtilKt.startUri(mContext, cardVO.getAppLinkUrl());
                mMark.trackHotZone(mContext, cardVO);
            }
        });

        //轮播
        if (cardVO.getActivityCardUserVOList() != null && cardVO.getActivityCardUserVOList().size() > 0) {
            pCViewHolder.setVisible(R.id.marquee_layout, true);
            MarqueeLayout marqueeLayout = (MarqueeLayout) pCViewHolder.getView(R.id.marquee_layout);
            bindMarquee(marqueeLayout, cardVO.getActivityCardUserVOList());
        } else {
            pCViewHolder.setVisible(R.id.marquee_layout, false);
        }
        pCViewHolder.addOnClickListener(R.id.cardContent);
        pCViewHolder.addOnClickListener(R.id.tv_thir_share);
        pCViewHolder.addOnClickListener(R.id.tv_thir_more);
    }


    /**
     * The listener reads only the row's own views, so the first one added to a view serves every
     * later bind of it. A view bound while detached would not reach the window's observer to
     * remove an older one.
     */
    private void addLayoutListenerOnce(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // R.id.content is used as the tag key; a non-null tag marks that a listener was already
        // attached to this view.
        if (view.getTag(R.id.content) == null) {
            view.setTag(R.id.content, listener);
            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    /**
     * The item's memberLevels only gates the badge: a positive value, together with member info,
     * picks the icon from the current user's own level 1 to 6. For example, memberLevels "2" and
     * user level "4" give vip4. Non-numeric text, a user level outside 1 to 6, a non-positive item
     * level or missing member info all yield -1, and parse exceptions are swallowed.
     */
    private int memberLevelIcon(String memberLevels) {
        try {
            int level = Integer.parseInt(memberLevels);
            MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
            if (level > 0 && memberUserInfo != null) {
                switch (Integer.parseInt(memberUserInfo.getMemberLevel())) {
                    case 1:
                        return R.drawable.vip1;
                    case 2:
                        return R.drawable.vip2;
                    case 3:
                        return R.drawable.vip3;
                    case 4:
                        return R.drawable.vip4;
                    case 5:
                        return R.drawable.vip5;
                    case 6:
                        return R.drawable.vip6;
                    default:
                        return -1;
                }
            }

        } catch (Exception e) {

        }
        return -1;
    }

    private void onProductClick(LiveInfo liveInfo, ProductList data, int type, int position) {
        // Tracking runs first, so the click is recorded even when no navigation follows.
        mMark.onGoodsClick(mContext, liveInfo, data, type, position);
        if (StringUtils.isEmpty(liveInfo.getLiveid())) {
            return;
        }
        // A live with zero online products shows a toast instead of navigating.
        if (liveInfo.getOnlineProductCount() == 0) {
            ToastUtils.getInstance().showShort(mContext.getResources().getString(R.string.current_live_no_product));
        } else if (type == 4) {
            PinpaiActivityRouter.Builder _builder = PinpaiActivityRouter.newBuilder();
            _builder.setId(liveInfo.getLiveid());
            _builder.build().start(mContext);

        } else {
            if (data != null) {
                PinpaiActivityRouter.Builder _builder = PinpaiActivityRouter.newBuilder();
                _builder.setId(liveInfo.getLiveid());
                _builder.setProductId(data.getId());
                int index = 1;
                _builder.setAnchorPoint(index);
                _builder.build().start(mContext);
            }
        }
    }

    private void onLiveReplayClick(View view, LiveInfo liveInfo, LiveProductVO liveProductVO, ProductList data, int position) {
        // The tap is tracked before the login check. Routing to the live room happens inside the
        // loginTesting callback, and a failed route shows the returned message.
        mMark.onLiveClick(mContext, liveInfo, data, position);

        //跳转直播页
        SSLiveUserUtils.INSTANCE.loginTesting(() -> SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(mContext, liveProductVO.getLiveNo(), liveProductVO.isReplay(), (success, code, msg, detail) -> {
            if (!success) {
                T.s(msg);
            }
        }));
    }

    private void openTvRoom(LiveInfo info) {
        if (info != null) {
            TVRoom tvRoom = info.getTvRoom();
            if (tvRoom != null) {
                // The room's base URL is routed only when it is non-empty; a null item or room
                // does nothing.
                if (!StringUtils.isEmpty(tvRoom.getBaseUrl())) {
                    RouterUtilKt.startUri(mContext, tvRoom.getBaseUrl());
                }
            }
        }
    }

    private void bindCouponTags(BaseViewHolder holder, LiveInfo info) {
        CouponView couponView = (CouponView) holder.getView(R.id.coupon_view);
        // Layouts without a coupon view are skipped. Otherwise the coupon notice follows a
        // non-empty coupon list, and the full-return tag follows a non-empty full-return list.
        if (couponView != null) {
            ActivityCouponVO activityCouponVO = info.getActivityCouponVO();
            if (activityCouponVO != null && info.getActivityCouponVO().getCouponList() != null
                    && info.getActivityCouponVO().getCouponList().size() > 0) {
                couponView.setCouponNotice(true);
            } else {
                couponView.setCouponNotice(false);
            }
            List<FullReturnBean> rankFullReturnVos = info.getRankFullReturnVos();
            couponView.setLanriBexRewardTag(rankFullReturnVos != null && rankFullReturnVos.size() > 0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Live item) {
        // The item type selects the binder and must match a layout registered in the constructor.
        // TYPE_NORMAL to TYPE_AD and TYPE_NEW_NORMAL to TYPE_NEW_LIVE_NOTICE are cast without a
        // check. Type 5 (the special's), TYPE_EMPTY and the polymer types are bound only when the
        // item is the expected class; otherwise the row is left untouched.
        switch (item.getItemType()) {
            case Live.TYPE_NORMAL:
                LiveInfo doc = (LiveInfo) item;
                bindLiveInfo(helper, doc);
                bindStartTimeAndImages(helper, doc);
                bindFestivalLabel(helper, doc);
                break;
            case Live.TYPE_HERALD:
                LiveInfo preview = (LiveInfo) item;
                bindLiveInfo(helper, preview);
                bindPreviewImages(helper, preview);
                bindFestivalLabel(helper, preview);
                break;

            case Live.TYPE_NORMAL_VIDEO:
                LiveInfo tvProgram = (LiveInfo) item;
                bindLiveInfo(helper, tvProgram);
                bindTvRoomLive(helper, tvProgram);
                break;
            case Live.TYPE_HERALD_VIDEO:
                LiveInfo tvProgramPreview = (LiveInfo) item;
                bindLiveInfo(helper, tvProgramPreview);
                bindTvRoomPending(helper, tvProgramPreview);
                break;

            // Both new live types go through bindLiveInfo, so their timers count toward the end
            // time by the rule there.
            case Live.TYPE_NEW_LIVE:
            case Live.TYPE_NEW_LIVE_NOTICE:
                LiveInfo docNewPreview = (LiveInfo) item;
                bindLiveInfo(helper, docNewPreview);
                bindLiveImageList(helper, docNewPreview);
                bindFestivalLabel(helper, docNewPreview);
                break;

            case 5:
                if (item instanceof Special) {
                    // The special is tagged on space_layout so onViewAttachedToWindow can reload
                    // its logo.
                    helper.setTag(R.id.space_layout, item);
                    Special sp = (Special) item;

                    bindSpecial(helper, sp);
                }
                break;

            case Live.TYPE_AD:
                Ad ad = (Ad) item;
                helper.addOnClickListener(R.id.img);
                // The ad is tagged on ad_layout so onViewAttachedToWindow can reload its image
                // after a detach.
                helper.setTag(R.id.ad_layout, item);
                ImageView img = (ImageView) helper.getView(R.id.img);
                MXImageLoader.with(helper.itemView.getContext()).load(ad.getEffectImageUrl()).skipMemoryCache(false).into(img);
                break;

            case Live.TYPE_EMPTY:
                if (item instanceof EmptyLive) {
                    bindEmptyLive(helper, (EmptyLive) item);
                }
                break;
            case Live.TYPE_NEW_NORMAL:
                LiveInfo docNew = (LiveInfo) item;
                // New-style rows bind the rich-lab image here, because bindNewLiveInfo does not
                // call bindRichLabImage.
                bindNewLiveInfo(helper, docNew);
                bindRichLabImage(helper, docNew);
                break;
            case Live.TYPE_NEW_HERLD:
                LiveInfo previewNew = (LiveInfo) item;
                bindNewLiveInfo(helper, previewNew);
                bindRemind(helper, previewNew);
                bindRichLabImage(helper, previewNew);
                break;
            case Live.TYPE_POLYMER_FIRST:
                if (item instanceof ActivityCardVO) {
                    bindFirstActivityCard(helper, (ActivityCardVO) item);
                }
                break;
            case Live.TYPE_POLYMER_SECOND:
                if (item instanceof ActivityCardVO) {
                    bindSecondActivityCard(helper, (ActivityCardVO) item);
                }
                break;
            case Live.TYPE_POLYMER_THIRD:
                if (item instanceof ActivityCardVO) {
                    bindThirdActivityCard(helper, (ActivityCardVO) item);
                }
                break;
            case Live.TYPE_POLYMER_FOURTH:
                if (item instanceof ActivityCardVO) {
                    bindPolymerAdCard(helper, (ActivityCardVO) item);
                }
                break;
            default:
                break;
        }

    }

    private void bindLiveImageList(BaseViewHolder pCViewHolder, LiveInfo info) {
        pCViewHolder.setText(R.id.start_time, info.getStatu() != 1 && info.isPop() ? "特卖进行中" : "开始时间\n" + DateUtils.liveTime(info.getBegintimestamp() * 1000L));

        // Arrays.asList gives a fixed-size view over the split URLs; it is only read here.
        List<String> files = Arrays.asList(info.getYugaotupian().split(","));
        List<NewLiveData> newLiveDatas = new ArrayList<>();
        List<String> originDatas = new ArrayList<>();
        int liveCount = 0;
        // A live status of 10 or 20 puts a live tile with no image URL at index 0, and liveCount
        // records that offset.
        if (info.getLiveProductVO() != null && (info.getLiveProductVO().getLiveStatus().intValue() == 10 || info.getLiveProductVO().getLiveStatus().intValue() == 20)) {
            newLiveDatas.add(0, new NewLiveData("", "", info.getLiveProductVO()));
            liveCount = 1;
        }
        for (int index = 0; index < files.size(); index++) {
            // The cap keeps the grid at six cells: five images follow a live tile, or six images
            // without one. For example, eight URLs with a live tile give 1 + 5 entries.
            // originDatas holds only the images.
            if (index <= (liveCount == 1 ? 4 : 5)) {
                originDatas.add(files.get(index));
                newLiveDatas.add(new NewLiveData(files.get(index), index == 0 ? info.getProductSubscriptUrl() : "", null));
            }
        }
        // This holder is kept out of the recycled pool, so its nested grid is not reused for
        // another item.
        pCViewHolder.setIsRecyclable(false);
        RecyclerView recycler_view_imgs = (RecyclerView) pCViewHolder.getView(R.id.recycler_view_imgs);

        recycler_view_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (recycler_view_imgs.getItemDecorationCount() == 0) {
            recycler_view_imgs.addItemDecoration(new GridLayoutItemDecoration(AKUUtils.dip2px(mContext, 5), 3, false));
        }
        recycler_view_imgs.setNestedScrollingEnabled(false);
        if (mContext == null) {
            mContext = recycler_view_imgs.getContext();
        }
        NewLiveImageAdapter newLiveImageAdapter = new NewLiveImageAdapter(newLiveDatas, mContext);
        newLiveImageAdapter.setExtra(mSource);
        recycler_view_imgs.setAdapter(newLiveImageAdapter);
        newLiveImageAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Tapping position 0 opens the live room when that entry carries a LiveProductVO.
            // Otherwise the tap falls through to the image pager.
            if (position == 0) {
                LiveProductVO productVO = newLiveDatas.get(0).getLiveProductVO();
                if (productVO != null) {
                    onLiveReplayClick(view, info, productVO, null, position);
                    return;
                }

            }

            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
            // When isLive() is true, one is subtracted to step over the live tile, mapping a grid
            // position to its index in originDatas.
            ImagePagerActivity.startImagePagerActivity(mContext, originDatas, info.isLive() ? position - 1 : position, imageSize);
        });
    }

    /**
     * The cast requires RecyclerView.LayoutParams, so the view must be a row root placed directly
     * in the RecyclerView; other parents throw ClassCastException.
     */
    private void setHorizontalMargin(View view, int pX) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dp2px(AppContext.getInstance(), pX);
        layoutParams.rightMargin = DisplayUtils.dp2px(AppContext.getInstance(), pX);
        view.setLayoutParams(layoutParams);
    }

    private void styleCardButtons(BaseViewHolder pCViewHolder, TextView mtvLook, TextView mTvShare) {
        // version_type 1 selects the newer button styling at 12 sp with 10 dp card margins. Any
        // other value keeps the older styling at 14 sp with 16 dp margins.
        if (App.getAppConfig().get("version_type", 0) == 1) {
            mtvLook.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            mtvLook.setBackgroundResource(R.drawable.shape_item_live_look_more_bg);
            mtvLook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            mTvShare.setTextColor(mContext.getResources().getColor(R.color.color_ff3037));
            mTvShare.setBackgroundResource(R.drawable.shape_item_live_share_eran_bg);
            mTvShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            setHorizontalMargin(pCViewHolder.getView(R.id.cardContent), 10);
        } else {
            mtvLook.setTextColor(mContext.getResources().getColor(R.color.color_ff3037));
            mtvLook.setBackgroundResource(R.drawable.shape_item_live_old_look_detail);
            mtvLook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            mTvShare.setTextColor(mContext.getResources().getColor(R.color.color_white));
            mTvShare.setBackgroundResource(R.drawable.shape_item_live_old_share_bg);
            mTvShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            setHorizontalMargin(pCViewHolder.getView(R.id.cardContent), 16);
        }
    }

    private void bindFestivalLabel(BaseViewHolder holder, LiveInfo liveInfo) {
        String[] urls = liveInfo.getYugaotupian().split(",");
        // The label view has its clicks disabled and shows only when a festival label URL is set.
        MultiImageView imgs_label = (MultiImageView) holder.getView(R.id.imgs_label);
        imgs_label.clickEnabled = false;
        if (StringUtils.isEmpty(liveInfo.getFestivalLabel())) {
            imgs_label.setVisibility(View.GONE);
        } else {
            imgs_label.setVisibility(View.VISIBLE);
        }

        // The same label URL is repeated once per preview image, up to six, so a label overlays
        // each image slot. For example, four preview URLs give four copies and nine give six.
        if (urls.length > 0 && !StringUtils.isEmpty(liveInfo.getFestivalLabel())) {
            List<String> urlsList = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                if (i > 5) {
                    break;
                }
                urlsList.add(liveInfo.getFestivalLabel());
            }
            imgs_label.setUrlList(urlsList);
        }
    }

    /**
     * Stops the image load for the view and releases its image. Failures are logged rather than
     * thrown, so detaching a row cannot crash.
     */
    public void clearImage(View recyclerImageView) {
        if (recyclerImageView != null) {
            try {
                MXImageLoader.with(mContext).clear(recyclerImageView);
            } catch (Exception e) {
                AKLog.e(BaseQuickAdapter.TAG, e);
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        super.onViewAttachedToWindow(baseViewHolder);
        try {
            // The header count is subtracted to turn the holder's position into an index into the
            // data list.
            Live info = getItem(baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
            if (info != null) {
                // These types restart their timer and reload the logo from the LiveInfo stored on
                // count_down.
                switch (info.getItemType()) {
                    case Live.TYPE_HERALD_VIDEO:
                    case Live.TYPE_NORMAL_VIDEO:
                    case Live.TYPE_NORMAL:
                    case Live.TYPE_HERALD:
                    case Live.TYPE_NEW_HERLD:
                    case Live.TYPE_NEW_NORMAL:
                        refreshCountdown(baseViewHolder);
                        break;
                    case Live.TYPE_POLYMER_FIRST:
                        View rl_fir = baseViewHolder.getView(R.id.cardContent);
                        // Card types read back the item that their binder stored as a view tag. A
                        // missing tag fails the cast or call, and the exception is caught and
                        // logged below.
                        ActivityCardVO tag = (ActivityCardVO) rl_fir.getTag();
                        RecyclerImageView iv_fir_pic = (RecyclerImageView) baseViewHolder.getView(R.id.iv_fir_pic);
                        MXImageLoader.with(baseViewHolder.itemView.getContext()).load(tag.getImgUrl()).skipMemoryCache(false).into(iv_fir_pic);
                        break;
                    case Live.TYPE_POLYMER_SECOND:
                        View rl_sec = baseViewHolder.getView(R.id.cardContent);
                        ActivityCardVO secTag = (ActivityCardVO) rl_sec.getTag();
                        String pic = "";
                        if (secTag.getPrdPicsList() != null && !secTag.getPrdPicsList().isEmpty()) {
                            pic = secTag.getPrdPicsList().get(0);
                        }
                        RecyclerImageView cv_sec_pic = (RecyclerImageView) baseViewHolder.getView(R.id.cv_sec_pic);
                        MXImageLoader.with(baseViewHolder.itemView.getContext()).load(pic).skipMemoryCache(false).into(cv_sec_pic);
                        RecyclerImageView iv_card_bg = (RecyclerImageView) baseViewHolder.getView(R.id.iv_card_bg);
                        MXImageLoader.with(baseViewHolder.itemView.getContext()).load(secTag.getImgUrl()).skipMemoryCache(false).into(iv_card_bg);
                        break;
                    case Live.TYPE_POLYMER_THIRD:
                        View thir_rv = baseViewHolder.getView(R.id.cardContent);
                        ActivityCardVO thirdTag = (ActivityCardVO) thir_rv.getTag();
                        iv_card_bg = (RecyclerImageView) baseViewHolder.getView(R.id.iv_card_bg);
                        MXImageLoader.with(baseViewHolder.itemView.getContext()).load(thirdTag.getImgUrl()).skipMemoryCache(false).into(iv_card_bg);
                        break;
                    case Live.TYPE_POLYMER_FOURTH:
                        View polymer_ad_layout = baseViewHolder.getView(R.id.polymer_ad_layout);
                        ActivityCardVO fourthTag = (ActivityCardVO) polymer_ad_layout.getTag();
                        RecyclerImageView iv_fourth_pic = (RecyclerImageView) baseViewHolder.getView(R.id.polymer_ad);
                        MXImageLoader.with(baseViewHolder.itemView.getContext()).load(fourthTag.getImgUrl()).skipMemoryCache(false).into(iv_fourth_pic);
                        break;
                    case 5:
                        View space_layout = baseViewHolder.getView(R.id.space_layout);
                        Special spTag = (Special) space_layout.getTag();
                        RecyclerImageView logo_img = (RecyclerImageView) baseViewHolder.getView(R.id.logo_img);
                        MXImageLoader.with(baseViewHolder.itemView.getContext()).load(spTag.getCorplogo()).placeholder(R.drawable.home_page_default_img).skipMemoryCache(false).into(logo_img);
                        break;
                    case Live.TYPE_AD:
                        View adTag = baseViewHolder.getView(R.id.ad_layout);
                        Ad ad = (Ad) adTag.getTag();
                        ImageView img = (ImageView) baseViewHolder.getView(R.id.img);
                        MXImageLoader.with(baseViewHolder.itemView.getContext()).load(ad.getEffectImageUrl()).skipMemoryCache(false).into(img);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            AKLog.e(BaseQuickAdapter.TAG, e);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            Live info = getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (info != null) {
                switch (info.getItemType()) {
                    // The literal type numbers select which images are cleared when the row leaves
                    // the window; onViewAttachedToWindow reloads them.
                    case 8:
                    case 9:
                        clearImage(holder.getView(R.id.comfortably_off));
                        clearImage(holder.getView(R.id.logo_img));
                        break;
                    case 2:
                        clearImage(holder.getView(R.id.img));
                        clearImage(holder.getView(R.id.logo_img));
                        break;
                    case 12:
                        clearImage(holder.getView(R.id.iv_fir_pic));
                        break;
                    case 13:
                        clearImage(holder.getView(R.id.cv_sec_pic));
                        clearImage(holder.getView(R.id.iv_card_bg));
                        break;
                    case 14:
                        clearImage(holder.getView(R.id.iv_card_bg));
                        break;
                    case 15:
                        clearImage(holder.getView(R.id.polymer_ad));
                        break;
                    case 0:
                    case 5:
                    case 3:
                    case 1:
                        clearImage(holder.getView(R.id.logo_img));
                        break;
                    case 4:
                        clearImage(holder.getView(R.id.img));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            AKLog.e(BaseQuickAdapter.TAG, e);
        }
    }

    /**
     * Sets the object passed to nested adapters; it takes effect for rows bound after this call.
     */
    public void setSourceTag(Object pSource) {
        mSource = pSource;
    }

    private void bindRichLabImage(BaseViewHolder holder, LiveInfo liveInfo) {
        // The view is cast to RecyclerImageView, so the layout's comfortably_off must be that
        // type.
        ImageView comfortably_off = (RecyclerImageView) holder.getView(R.id.comfortably_off);
        // A non-empty rich-lab URL shows and loads the image; otherwise the view is hidden,
        // clearing any image from a recycled row.
        if (!StringUtils.isEmpty(liveInfo.getRichLabUrl())) {
            comfortably_off.setVisibility(View.VISIBLE);
            MXImageLoader.with(holder.itemView.getContext()).load(liveInfo.getRichLabUrl()).skipMemoryCache(false).into(comfortably_off);
        } else {
            comfortably_off.setVisibility(View.GONE);
        }
    }

    private void refreshCountdown(BaseViewHolder baseViewHolder) {
        try {
            // Reads the LiveInfo that bindNewLiveInfo tagged on count_down. Rows whose binder did
            // not tag it fail here, and the exception is caught and logged.
            LiveInfo info = (LiveInfo) baseViewHolder.getView(R.id.count_down).getTag();
            CountdownView count_down = (CountdownView) baseViewHolder.getView(R.id.count_down);
            // 毫秒数
            long s;
            // As in bindNewLiveInfo, statu 1 counts to the begin time and any other statu counts
            // to the end time.
            if (info.getStatu() == 1) {
                s = (info.getBegintimestamp() * 1000L) - System.currentTimeMillis();
            } else {
                s = (info.getEndtimestamp() * 1000L) - System.currentTimeMillis();
            }

            // Beyond 72 hours only the remainder within a day is kept, matching the day split in
            // bindNewLiveInfo, but the label text is not rewritten. For example, 100 hours
            // restarts as 4 hours.
            if (s > 72 * 60 * 60 * 1000) {
                s = s % (24 * 60 * 60 * 1000);
            }
            count_down.start(s > 0 ? s : 0);

            //品牌logo
            RecyclerImageView logo_img = (RecyclerImageView) baseViewHolder.getView(R.id.logo_img);
            // Reloads the logo cleared on detach, using the placeholder while it loads.
            MXImageLoader.with(baseViewHolder.itemView.getContext())
                    .load(info.getPinpaiurl())
                    .placeholder(R.drawable.home_page_default_img)
                    .skipMemoryCache(false)
                    .into(logo_img);
        } catch (Exception e) {
            AKLog.e(BaseQuickAdapter.TAG, e);
        }

    }
    private void bindMarquee(MarqueeLayout marqueeLayout, final List<ActivityCardUserVO> data) {
        // A new marquee adapter is created on each bind and scrolling restarts. Forwarding text is
        // written only when the nickname is non-empty, while the avatar is always loaded with a
        // circle crop.
        MarqueeLayoutAdapter<ActivityCardUserVO> adapter = new MarqueeLayoutAdapter<ActivityCardUserVO>(data) {
            @Override
            public void bindView(View view, int adapterPosition, ActivityCardUserVO item) {
                ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                if (!TextUtils.isEmpty(item.getNickName())) {
                    tv_name.setText(item.getNickName() + "正在转发");
                }
                MXImageLoader.with(view.getContext()).load(item.getAvatar()).transform(new CircleCrop()).into(iv_avatar);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_live_marqueelayout;
            }
        };
        marqueeLayout.setAdapter(adapter);
        marqueeLayout.startScroll();
    }

    private void bindPolymerAdCard(BaseViewHolder pCViewHolder, ActivityCardVO cardVO) {
        pCViewHolder.addOnClickListener(R.id.polymer_ad);
        // Tagging polymer_ad_layout lets onViewAttachedToWindow reload the banner after detach.
        pCViewHolder.setTag(R.id.polymer_ad_layout, cardVO);
        RecyclerImageView iv_fourth_pic = (RecyclerImageView) pCViewHolder.getView(R.id.polymer_ad);
        MXImageLoader.with(pCViewHolder.itemView.getContext()).load(cardVO.getImgUrl()).skipMemoryCache(false).into(iv_fourth_pic);
        // Uses the same version_type switch as styleCardButtons: 10 dp side margins for type 1,
        // otherwise 16 dp.
        if (App.getAppConfig().get("version_type", 0) == 1) {
            setHorizontalMargin(pCViewHolder.getView(R.id.polymer_ad_layout), 10);
        } else {
            setHorizontalMargin(pCViewHolder.getView(R.id.polymer_ad_layout), 16);
        }
    }
}
