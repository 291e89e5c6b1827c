/*
 * Holds final references to the views of a live room business layout, together with three bindable
 * inputs: a LiveBusinessViewModel, a LiveDetailEntity and a LiveActivitySwitch. A concrete
 * subclass locates the views and hands them to the single protected constructor, which copies each
 * one into the field of the same name. Nothing here reads the bindable inputs or touches a view;
 * rebinding is left to ViewDataBinding and the subclass.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.module.liveroom.im.view.LiveFloatingInfoView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveMarqueeNoticeLayout;
import com.lorranor.business.live.business.view.heartview.HeartLayout;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LotteryEntranceLoopView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.bridalix.android.library.kit.widget.dragsticky.DraggableStickyLayoutView;
import com.lorranor.live.sdk.business.entity.LiveActivitySwitch;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

/**
 * Abstract, so it cannot be created directly; callers get typed access to the views while
 * inflation, mapping and the binding pass come from an implementing subclass.
 */
public abstract class LiveLayoutLiveBusinessContentBakBinding extends ViewDataBinding {

    /**
     * Every view field is final and NonNull, so each must be supplied to the constructor; a layout
     * lacking any of these views cannot satisfy this contract.
     */
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final HeartLayout heartLayout;
    @NonNull
    public final ConstraintLayout layoutLeft;
    @NonNull
    public final ConstraintLayout layoutRight;
    /**
     * The top and bottom sticky layouts share one type, so swapping their constructor arguments
     * would still compile while wiring each view to the wrong field.
     */
    @NonNull
    public final DraggableStickyLayoutView stickyLayoutTop;
    @NonNull
    public final ConstraintLayout layoutCenter;
    @NonNull
    public final ConstraintLayout layoutFloat;
    @NonNull
    public final ConstraintLayout layoutBanner;
    @NonNull
    public final ConstraintLayout layoutPanel;
    /**
     * Many neighbouring fields share the type ImageView or TextView; the constructor's parameter
     * order is the only thing keeping each view on its matching field.
     */
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final ImageView imageGift;
    @NonNull
    public final ImageView imageLike;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final ImageView imageCheck;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final StatusBarFillView statusBarFill;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final ImageView imageMute;
    @NonNull
    public final ImageView imageFlag;
    @NonNull
    public final TextView textStatus;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textLabel;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final DraggableStickyLayoutView stickyLayoutBottom;
    @NonNull
    public final ImageView imageBackground;
    @NonNull
    public final ImageView imageCorner;
    @NonNull
    public final LiveFloatingInfoView floatingInfoView;
    @NonNull
    public final LinearLayout layoutTag;
    @NonNull
    public final LinearLayout layoutProgress;
    @NonNull
    public final LinearLayout layoutActions;
    @NonNull
    public final LotteryEntranceLoopView lotteryLoopView;
    /**
     * Only the reference is stored here; an adapter and layout manager must be attached by the
     * code using this binding before the list shows anything.
     */
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView textRank;
    @NonNull
    public final TextView textNotice;
    @NonNull
    public final TextView textTag;
    @NonNull
    public final TextView textUser;
    @NonNull
    public final TextView textGoods;
    @NonNull
    public final TextView textPrize;
    @NonNull
    public final TextView textSales;
    @NonNull
    public final TextView textSeller;
    @NonNull
    public final TextView textFollow;
    @NonNull
    public final TextView textSign;
    @NonNull
    public final TextView textLimit;
    @NonNull
    public final TextView textCoupon;
    @NonNull
    public final TextView textFans;
    @NonNull
    public final TextView textGift;
    @NonNull
    public final TextView textRoom;
    @NonNull
    public final TextView textOnline;
    @NonNull
    public final TextView textCost;
    @NonNull
    public final LiveMarqueeNoticeLayout marqueeNotice;
    @Bindable
    protected LiveBusinessViewModel viewModel;
    /**
     * Bindable like the view model; holding it here lets layout expressions read the live room's
     * details.
     */
    @Bindable
    protected LiveDetailEntity detailEntity;
    /**
     * Bindable input of type LiveActivitySwitch, kept beside the detail entity so layout
     * expressions can read both.
     */
    @Bindable
    protected LiveActivitySwitch activitySwitch;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields; a subclass passes how
     * many observable inputs it watches.
     */
    protected LiveLayoutLiveBusinessContentBakBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout layoutTop, ConstraintLayout layoutBottom, FrameLayout frameContainer
            , HeartLayout heartLayout,
            ConstraintLayout layoutLeft,
            ConstraintLayout layoutRight
            , DraggableStickyLayoutView stickyLayoutTop,
            ConstraintLayout layoutCenter
            , ConstraintLayout layoutFloat
            , ConstraintLayout layoutBanner
            , ConstraintLayout layoutPanel
             ,
            ImageView imageLogo
            ,ImageView imageCover, ImageView imageClose, ImageView imageShare, ImageView imageGift, ImageView imageLike, ImageView imageBadge, ImageView imageIcon,ImageView imageAvatar,ImageView imageCheck,TextView textTitle,ImageView imageArrow,TextView textSubtitle,
            StatusBarFillView statusBarFill
            , TextView textCount,TextView textHint,TextView textTime,ImageView imageMute,ImageView  imageFlag,TextView  textStatus,TextView  textPrice,TextView textLabel
            ,View dividerView,DraggableStickyLayoutView stickyLayoutBottom,
            ImageView imageBackground,
            ImageView imageCorner, LiveFloatingInfoView floatingInfoView,
            LinearLayout layoutTag, LinearLayout layoutProgress, LinearLayout layoutActions,
            LotteryEntranceLoopView lotteryLoopView, RecyclerView recyclerList
            ,TextView textRank,TextView textNotice,TextView textTag, TextView textUser,TextView textGoods,TextView textPrize,TextView textSales
            ,TextView  textSeller,TextView textFollow,TextView textSign,TextView textLimit,TextView textCoupon,TextView textFans,TextView textGift,TextView textRoom,TextView textOnline,TextView textCost
            , LiveMarqueeNoticeLayout marqueeNotice) {
        // Java requires the super call first; it stores the binding component and root before any
        // view field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once below; adding a view means adding a field, a
        // parameter and an assignment together, or compilation fails on the unassigned final
        // field.
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.frameContainer = frameContainer;
        this.heartLayout = heartLayout;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.stickyLayoutTop = stickyLayoutTop;
        this.layoutCenter = layoutCenter;
        this.layoutFloat = layoutFloat;
        this.layoutBanner = layoutBanner;
        this.layoutPanel = layoutPanel;
        this.imageLogo = imageLogo;
        this.imageCover = imageCover;
        this.imageClose = imageClose;
        this.imageShare = imageShare;
        this.imageGift = imageGift;
        this.imageLike = imageLike;
        this.imageBadge = imageBadge;
        this.imageIcon = imageIcon;
        this.imageAvatar = imageAvatar;
        this.imageCheck = imageCheck;
        this.textTitle = textTitle;
        this.imageArrow = imageArrow;
        this.textSubtitle = textSubtitle;
        // Stored with its own widget type, so callers can use StatusBarFillView methods without
        // casting.
        this.statusBarFill = statusBarFill;
        this.textCount = textCount;
        this.textHint = textHint;
        this.textTime = textTime;
        this.imageMute = imageMute;
        this.imageFlag = imageFlag;
        this.textStatus = textStatus;
        this.textPrice = textPrice;
        this.textLabel = textLabel;
        this.dividerView = dividerView;
        this.stickyLayoutBottom = stickyLayoutBottom;
        this.imageBackground = imageBackground;
        this.imageCorner = imageCorner;
        this.floatingInfoView = floatingInfoView;
        this.layoutTag = layoutTag;
        this.layoutProgress = layoutProgress;
        this.layoutActions = layoutActions;
        // Kept as LotteryEntranceLoopView rather than View, so its own methods are reachable
        // straight from the binding.
        this.lotteryLoopView = lotteryLoopView;
        this.recyclerList = recyclerList;
        this.textRank = textRank;
        this.textNotice = textNotice;
        this.textTag = textTag;
        this.textUser = textUser;
        this.textGoods = textGoods;
        this.textPrize = textPrize;
        this.textSales = textSales;
        this.textSeller = textSeller;
        this.textFollow = textFollow;
        this.textSign = textSign;
        this.textLimit = textLimit;
        this.textCoupon = textCoupon;
        this.textFans = textFans;
        this.textGift = textGift;
        this.textRoom = textRoom;
        this.textOnline = textOnline;
        this.textCost = textCost;
        // The last parameter and the last assignment; a new view placed after it must keep the
        // subclass's argument order matching this list.
        this.marqueeNotice = marqueeNotice;
    }

}
