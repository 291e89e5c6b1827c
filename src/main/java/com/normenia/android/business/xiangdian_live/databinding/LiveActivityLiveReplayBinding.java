/*
 * Declares the view fields and the three bindable variables of the LiveActivityLiveReplay layout
 * as a base that the binding implementation fills. The constructor takes every id'd view in a
 * fixed order and stores each one in a final field. That parameter order is the contract with the
 * subclass, which casts its mapped views into it. The variables mData, mActivity and mViewModel
 * are only read here through getters. Their setters are abstract, so storing a value and any
 * rebinding are left to the subclass.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LotteryEntranceLoopView;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.PlayRateButton;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Generated-style binding of LiveActivityLiveReplay's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LiveActivityLiveReplayBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a view can only be replaced by
   * building a new binding.
   */
  @NonNull
  public final ConstraintLayout clBizView;

  @NonNull
  public final ConstraintLayout clLiveChatSend;

  @NonNull
  public final ConstraintLayout clLiveReplayError;

  @NonNull
  public final ClearEditText etLiveChat;

  @NonNull
  public final ConstraintLayout idClHead;

  /**
   * Typed LinearLayout, unlike the ConstraintLayout fields around it, so casting it to
   * ConstraintLayout would fail at run time.
   */
  @NonNull
  public final LinearLayout idClSchoolAudience;

  @NonNull
  public final ConstraintLayout idClSchoolCreator;

  @NonNull
  public final ImageView idImgBusinessClose;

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
  public final ImageView idImgProduct;

  @NonNull
  public final ImageView idImgShare;

  @NonNull
  public final TextView idNameSchoolCreator;

  @NonNull
  public final StatusBarFillView idSbfTop;

  @NonNull
  public final StatusBarFillView idSbfTopError;

  @NonNull
  public final TextView idSchoolLiveName;

  @NonNull
  public final TextView idTxtLikePoint;

  @NonNull
  public final TextView idTxtProductCount;

  @NonNull
  public final TextView idTxtRefresh;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View idViewTopLine;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView ivLiveReplayCover;

  @NonNull
  public final ImageView ivLiveReplayErrorClose;

  @NonNull
  public final ImageView ivLiveReplayErrorCover;

  @NonNull
  public final ImageView ivLiveReplaySmallControl;

  /**
   * An SVGAImageView from the SVGA player library, which plays SVGA animation files rather than
   * only showing a static image.
   */
  @NonNull
  public final SVGAImageView likeLayout;

  /**
   * Declared as a TextView, so it holds text rather than child views.
   */
  @NonNull
  public final TextView llChatInput;

  @NonNull
  public final LotteryEntranceLoopView lotteryEntranceView;

  /**
   * pbLiveReplay and sbLiveReplay are separate widgets: a ProgressBar, and a SeekBar that also
   * accepts user drags.
   */
  @NonNull
  public final ProgressBar pbLiveReplay;

  @NonNull
  public final RecyclerView rvLiveChat;

  @NonNull
  public final SeekBar sbLiveReplay;

  @NonNull
  public final TextView textView241;

  @NonNull
  public final TextView tvHeadDesc;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvLiveChatSend;

  @NonNull
  public final TextView tvLiveReplayCurrentTime;

  @NonNull
  public final TextView tvLiveReplayTotalTime;

  /**
   * PlayRateButton is its own view type, so code holding this field can call its methods without a
   * cast.
   */
  @NonNull
  public final PlayRateButton tvPlayRateBtn;

  @NonNull
  public final TextView tvSchoolLiveCount;

  /**
   * Tencent's TXCloudVideoView, the view that the Tencent RTMP SDK renders video into.
   */
  @NonNull
  public final TXCloudVideoView vpLiveReplay;

  @Bindable
  protected LiveDetailEntity mData;

  @Bindable
  protected LiveReplayActivity mActivity;

  @Bindable
  protected LiveReplayBizViewModel mViewModel;

  /**
   * Parameters arrive in field order. If two same-typed neighbours, such as the many ImageViews or
   * TextViews, were passed in swapped order, the compiler would not catch it and each would be
   * stored in the wrong field.
   */
  protected LiveActivityLiveReplayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBizView, ConstraintLayout clLiveChatSend, ConstraintLayout clLiveReplayError, ClearEditText etLiveChat, ConstraintLayout idClHead, LinearLayout idClSchoolAudience, ConstraintLayout idClSchoolCreator, ImageView idImgBusinessClose, ImageView idImgHead, ImageView idImgHeadSchoolCreator, ImageView idImgLike, ImageView idImgLogo, ImageView idImgMenu, ImageView idImgMinimize, ImageView idImgProduct, ImageView idImgShare, TextView idNameSchoolCreator, StatusBarFillView idSbfTop, StatusBarFillView idSbfTopError, TextView idSchoolLiveName, TextView idTxtLikePoint, TextView idTxtProductCount, TextView idTxtRefresh, View idViewTopLine, ImageView imageView29, ImageView ivLiveReplayCover, ImageView ivLiveReplayErrorClose, ImageView ivLiveReplayErrorCover, ImageView ivLiveReplaySmallControl, SVGAImageView likeLayout, TextView llChatInput, LotteryEntranceLoopView lotteryEntranceView, ProgressBar pbLiveReplay, RecyclerView rvLiveChat, SeekBar sbLiveReplay, TextView textView241, TextView tvHeadDesc, TextView tvHeadTitle, TextView tvLiveChatSend, TextView tvLiveReplayCurrentTime, TextView tvLiveReplayTotalTime, PlayRateButton tvPlayRateBtn, TextView tvSchoolLiveCount, TXCloudVideoView vpLiveReplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBizView = clBizView;
    this.clLiveChatSend = clLiveChatSend;
    this.clLiveReplayError = clLiveReplayError;
    this.etLiveChat = etLiveChat;
    this.idClHead = idClHead;
    this.idClSchoolAudience = idClSchoolAudience;
    this.idClSchoolCreator = idClSchoolCreator;
    this.idImgBusinessClose = idImgBusinessClose;
    this.idImgHead = idImgHead;
    this.idImgHeadSchoolCreator = idImgHeadSchoolCreator;
    this.idImgLike = idImgLike;
    this.idImgLogo = idImgLogo;
    this.idImgMenu = idImgMenu;
    this.idImgMinimize = idImgMinimize;
    this.idImgProduct = idImgProduct;
    this.idImgShare = idImgShare;
    this.idNameSchoolCreator = idNameSchoolCreator;
    this.idSbfTop = idSbfTop;
    this.idSbfTopError = idSbfTopError;
    this.idSchoolLiveName = idSchoolLiveName;
    this.idTxtLikePoint = idTxtLikePoint;
    this.idTxtProductCount = idTxtProductCount;
    this.idTxtRefresh = idTxtRefresh;
    this.idViewTopLine = idViewTopLine;
    this.imageView29 = imageView29;
    this.ivLiveReplayCover = ivLiveReplayCover;
    this.ivLiveReplayErrorClose = ivLiveReplayErrorClose;
    this.ivLiveReplayErrorCover = ivLiveReplayErrorCover;
    this.ivLiveReplaySmallControl = ivLiveReplaySmallControl;
    this.likeLayout = likeLayout;
    this.llChatInput = llChatInput;
    this.lotteryEntranceView = lotteryEntranceView;
    this.pbLiveReplay = pbLiveReplay;
    this.rvLiveChat = rvLiveChat;
    this.sbLiveReplay = sbLiveReplay;
    this.textView241 = textView241;
    this.tvHeadDesc = tvHeadDesc;
    this.tvHeadTitle = tvHeadTitle;
    this.tvLiveChatSend = tvLiveChatSend;
    this.tvLiveReplayCurrentTime = tvLiveReplayCurrentTime;
    this.tvLiveReplayTotalTime = tvLiveReplayTotalTime;
    this.tvPlayRateBtn = tvPlayRateBtn;
    this.tvSchoolLiveCount = tvSchoolLiveCount;
    this.vpLiveReplay = vpLiveReplay;
  }

  /**
   * Abstract, so the subclass decides what storing the value does, including whether it marks
   * bindings dirty or requests a rebind.
   */
  public abstract void setData(@Nullable LiveDetailEntity data);

  /**
   * Returns the value last stored by the subclass's setData, or null if none was set; getActivity
   * and getViewModel work the same way.
   */
  @Nullable
  public LiveDetailEntity getData() {
    return mData;
  }

  public abstract void setActivity(@Nullable LiveReplayActivity activity);

  @Nullable
  public LiveReplayActivity getActivity() {
    return mActivity;
  }

  /**
   * Like the other two setters, it has no body here and only takes effect in the subclass.
   */
  public abstract void setViewModel(@Nullable LiveReplayBizViewModel viewModel);

  @Nullable
  public LiveReplayBizViewModel getViewModel() {
    return mViewModel;
  }
}
