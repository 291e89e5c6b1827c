/*
 * Holds final references to every view of the live-room business content layout, plus three
 * binding variables: a LiveDetailEntity, a LiveActivitySwitch and a LiveBusinessViewModel. A
 * concrete subclass builds it by passing each view to the protected constructor. That constructor
 * hands the root and the local field count to ViewDataBinding, then stores the views in
 * declaration order. Callers reach widgets through the public fields and push data through the
 * three abstract setters, whose bodies the subclass supplies. The view references are final and
 * never change after construction; only the binding variables do.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lorranor.live.sdk.business.entity.LiveActivitySwitch;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

/**
 * Abstract, so it is used only through a subclass that implements setData, setDataSwitch and
 * setViewModel; the set of views is fixed here.
 */
public abstract class LiveLayoutLiveBusinessContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clLiveBusinessBottom;

    @NonNull
    public final ConstraintLayout clTopArea;

    @NonNull
    public final FrameLayout flBusinessContent;

    @NonNull
    public final HeartLayout heartLayout;

    @NonNull
    public final ConstraintLayout idClAudience;

    @NonNull
    public final ConstraintLayout idClBusinessContent;

    @NonNull
    public final ConstraintLayout idClNotice;

    @NonNull
    public final ConstraintLayout idClProductOne;

    @NonNull
    public final ConstraintLayout idClProductTwo;

    @NonNull
    public final ConstraintLayout idClSchoolAudience;

    @NonNull
    public final ConstraintLayout idClSchoolCreator;

    @NonNull
    public final ImageView idImgHead;

    @NonNull
    public final ImageView idImgHeadSchoolCreator;

    @NonNull
    public final ImageView idImgLike;

    @NonNull
    public final ImageView idImgLogo;

    @NonNull
    public final ImageView idImgMenu;

    @NonNull
    public final ImageView idImgMinimize;

    @NonNull
    public final ImageView idImgNotice;

    @NonNull
    public final ImageView idImgProduct;

    @NonNull
    public final ImageView idImgShare;

    @NonNull
    public final TextView idLiveName;

    @NonNull
    public final ImageView idLiveNoticeCls;

    @NonNull
    public final TextView idNameSchoolCreator;

    @NonNull
    public final StatusBarFillView idSbfTop;

    @NonNull
    public final TextView idSchoolLiveName;

    @NonNull
    public final TextView idTxtLikePoint;

    @NonNull
    public final TextView idTxtProductCount;

    /**
     * Typed ImageView even though its name contains Txt, and the same holds for
     * idTxtProductImgTwo, so treat both as images.
     */
    @NonNull
    public final ImageView idTxtProductImgOne;

    @NonNull
    public final ImageView idTxtProductImgTwo;

    /**
     * Declared as a plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View idViewTopLine;

    @NonNull
    public final ImageView ivGuide;

    /**
     * ivGuide and ivGuide1 share a type, so the only thing that tells them apart is which
     * constructor argument fills each one.
     */
    @NonNull
    public final ImageView ivGuide1;

    @NonNull
    public final LiveFloatingInfoView lfivLiveChatFloatingInfo;

    @NonNull
    public final LinearLayout llGuide;

    @NonNull
    public final LinearLayout llLiveBusinessContentTopLanriBexTV;

    @NonNull
    public final LinearLayout llLiveChatInput;

    @NonNull
    public final LotteryEntranceLoopView lotteryEntranceView;

    @NonNull
    public final ProgressBar lotteryProgressBar;

    /**
     * As with any RecyclerView, no rows appear until it has an adapter and a layout manager, and
     * nothing in this class sets either.
     */
    @NonNull
    public final RecyclerView rvLiveChat;

    @NonNull
    public final ConstraintLayout shareCouponEntranceView;

    /**
     * The numbered TextViews textView214, textView217, textView274 and textView277 are told apart
     * only by their position in the constructor's argument list.
     */
    @NonNull
    public final TextView textView214;

    @NonNull
    public final TextView textView217;

    @NonNull
    public final TextView textView274;

    @NonNull
    public final TextView textView277;

    @NonNull
    public final TextView tvCouponTime;

    @NonNull
    public final TextView tvLiveStartTime;

    @NonNull
    public final TextView tvSchoolLiveCount;

    @NonNull
    public final TextView tvViewingTimes;

    @NonNull
    public final LiveMarqueeNoticeLayout vNotice;

    /**
     * Stays null until setData is called, and setData accepts null, so null is a normal value
     * here.
     */
    @Bindable
    protected LiveDetailEntity mData;

    /**
     * Null until setDataSwitch is called; being protected, it can be written only by this class,
     * its subclasses or code in this package.
     */
    @Bindable
    protected LiveActivitySwitch mDataSwitch;

    /**
     * Receives the LiveBusinessViewModel passed to setViewModel; no getter is declared, so callers
     * keep their own reference if they need it again.
     */
    @Bindable
    protected LiveBusinessViewModel mViewModel;

    /**
     * Takes the binding component, the inflated root and the count of observed local fields,
     * followed by one argument per view field in field-declaration order. Many neighbouring
     * arguments share a type, so swapping two of them, for example idImgLike and idImgLogo, still
     * compiles but points each field at the other view.
     */
    protected LiveLayoutLiveBusinessContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clLiveBusinessBottom, ConstraintLayout clTopArea,
        FrameLayout flBusinessContent, HeartLayout heartLayout, ConstraintLayout idClAudience,
        ConstraintLayout idClBusinessContent, ConstraintLayout idClNotice,
        ConstraintLayout idClProductOne, ConstraintLayout idClProductTwo,
        ConstraintLayout idClSchoolAudience, ConstraintLayout idClSchoolCreator,
        ImageView idImgHead, ImageView idImgHeadSchoolCreator, ImageView idImgLike,
        ImageView idImgLogo, ImageView idImgMenu, ImageView idImgMinimize,
        ImageView idImgNotice, ImageView idImgProduct, ImageView idImgShare, TextView idLiveName,
        ImageView idLiveNoticeCls, TextView idNameSchoolCreator, StatusBarFillView idSbfTop,
        TextView idSchoolLiveName, TextView idTxtLikePoint, TextView idTxtProductCount,
        ImageView idTxtProductImgOne, ImageView idTxtProductImgTwo, View idViewTopLine,
        ImageView ivGuide, ImageView ivGuide1, LiveFloatingInfoView lfivLiveChatFloatingInfo,
        LinearLayout llGuide, LinearLayout llLiveBusinessContentTopLanriBexTV,
        LinearLayout llLiveChatInput, LotteryEntranceLoopView lotteryEntranceView,
        ProgressBar lotteryProgressBar, RecyclerView rvLiveChat,
        ConstraintLayout shareCouponEntranceView, TextView textView214, TextView textView217,
        TextView textView274, TextView textView277, TextView tvCouponTime, TextView tvLiveStartTime,
        TextView tvSchoolLiveCount, TextView tvViewingTimes, LiveMarqueeNoticeLayout vNotice) {
        // Must come first, as Java requires, so ViewDataBinding records the root view and the
        // local field count before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments with no null checks; the @NonNull on each field is a promise from the
        // caller and is not enforced here.
        this.clLiveBusinessBottom = clLiveBusinessBottom;
        this.clTopArea = clTopArea;
        this.flBusinessContent = flBusinessContent;
        this.heartLayout = heartLayout;
        this.idClAudience = idClAudience;
        this.idClBusinessContent = idClBusinessContent;
        this.idClNotice = idClNotice;
        this.idClProductOne = idClProductOne;
        this.idClProductTwo = idClProductTwo;
        this.idClSchoolAudience = idClSchoolAudience;
        this.idClSchoolCreator = idClSchoolCreator;
        this.idImgHead = idImgHead;
        this.idImgHeadSchoolCreator = idImgHeadSchoolCreator;
        this.idImgLike = idImgLike;
        this.idImgLogo = idImgLogo;
        this.idImgMenu = idImgMenu;
        this.idImgMinimize = idImgMinimize;
        this.idImgNotice = idImgNotice;
        this.idImgProduct = idImgProduct;
        this.idImgShare = idImgShare;
        this.idLiveName = idLiveName;
        this.idLiveNoticeCls = idLiveNoticeCls;
        this.idNameSchoolCreator = idNameSchoolCreator;
        this.idSbfTop = idSbfTop;
        this.idSchoolLiveName = idSchoolLiveName;
        this.idTxtLikePoint = idTxtLikePoint;
        this.idTxtProductCount = idTxtProductCount;
        this.idTxtProductImgOne = idTxtProductImgOne;
        this.idTxtProductImgTwo = idTxtProductImgTwo;
        this.idViewTopLine = idViewTopLine;
        this.ivGuide = ivGuide;
        this.ivGuide1 = ivGuide1;
        this.lfivLiveChatFloatingInfo = lfivLiveChatFloatingInfo;
        this.llGuide = llGuide;
        this.llLiveBusinessContentTopLanriBexTV = llLiveBusinessContentTopLanriBexTV;
        this.llLiveChatInput = llLiveChatInput;
        this.lotteryEntranceView = lotteryEntranceView;
        this.lotteryProgressBar = lotteryProgressBar;
        this.rvLiveChat = rvLiveChat;
        this.shareCouponEntranceView = shareCouponEntranceView;
        this.textView214 = textView214;
        this.textView217 = textView217;
        this.textView274 = textView274;
        this.textView277 = textView277;
        this.tvCouponTime = tvCouponTime;
        this.tvLiveStartTime = tvLiveStartTime;
        this.tvSchoolLiveCount = tvSchoolLiveCount;
        this.tvViewingTimes = tvViewingTimes;
        this.vNotice = vNotice;
    }

    /**
     * Implemented by the subclass; the parameter may be null, and this is how callers outside this
     * package and its subclasses change mData.
     */
    public abstract void setData(@Nullable LiveDetailEntity data);

    /**
     * Supplies the activity switch behind mDataSwitch; the parameter may be null.
     */
    public abstract void setDataSwitch(@Nullable LiveActivitySwitch dataSwitch);

    /**
     * The subclass decides how the value reaches mViewModel; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable LiveBusinessViewModel viewModel);
}
