/*
 * Declares the view references and two bindable variables of the live business content layout, and
 * leaves all binding logic to a subclass. The subclass finds the views and passes them to the
 * protected constructor in its parameter order. It also implements setViewModel and setData, which
 * take a LiveBusinessViewModel and a LiveDetailEntity that are stored in the protected fields for
 * its own use.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.business.view.LiveProductBoughtInfoView;
import com.lorranor.business.live.business.view.heartview.HeartLayout;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.im.view.LiveFloatingInfoView;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public abstract class LayoutLiveBusinessContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLiveBusinessBottom;

  @NonNull
  public final HeartLayout heartLayout;

  @NonNull
  public final ConstraintLayout idClAudience;

  @NonNull
  public final ConstraintLayout idClBusinessContent;

  @NonNull
  public final ConstraintLayout idClProductOne;

  @NonNull
  public final ConstraintLayout idClProductTwo;

  @NonNull
  public final ImageView idImgCoupon;

  @NonNull
  public final ImageView idImgHead;

  @NonNull
  public final ImageView idImgLike;

  @NonNull
  public final ImageView idImgLogo;

  @NonNull
  public final ImageView idImgLottery;

  @NonNull
  public final ImageView idImgMenu;

  @NonNull
  public final ImageView idImgProduct;

  @NonNull
  public final ImageView idImgShare;

  @NonNull
  public final ImageView idImgStatus;

  @NonNull
  public final StatusBarFillView idSbfTop;

  @NonNull
  public final Chronometer idTimer;

  @NonNull
  public final TextView idTxtLikePoint;

  @NonNull
  public final TextView idTxtProductCount;

  /**
   * idTxtProductImgOne and idTxtProductImgTwo are typed ImageView, not TextView, whatever their
   * prefix suggests.
   */
  @NonNull
  public final ImageView idTxtProductImgOne;

  @NonNull
  public final ImageView idTxtProductImgTwo;

  @NonNull
  public final TextView idTxtReport;

  @NonNull
  public final ImageView ivLinkMicro;

  @NonNull
  public final ImageView ivLinkMicroBg;

  @NonNull
  public final LiveFloatingInfoView lfivLiveChatFloatingInfo;

  @NonNull
  public final LinearLayout llLiveBusinessContentTop;

  @NonNull
  public final LinearLayout llLiveChatInput;

  @NonNull
  public final LinearLayout llLiveQuality;

  @NonNull
  public final LiveProductBoughtInfoView lpbivLiveProductBought;

  @NonNull
  public final RelativeLayout rlLinkMicro;

  @NonNull
  public final RecyclerView rvLiveChat;

  @NonNull
  public final TextView textView214;

  @NonNull
  public final TextView textView217;

  @NonNull
  public final TextView textView274;

  @NonNull
  public final TextView textView277;

  @NonNull
  public final TextView tvLinkMicroNickName;

  @NonNull
  public final TextView tvLinkMicroTip;

  @NonNull
  public final TextView tvLiveStartTime;

  @Bindable
  protected LiveBusinessViewModel mViewModel;

  @Bindable
  protected LiveDetailEntity mData;

  /**
   * The view arguments are matched by position, so a caller that swaps two of the same type still
   * compiles but binds the wrong view. _localFieldCount goes unchanged to ViewDataBinding and
   * sizes the table of observable fields the subclass may register.
   */
  protected LayoutLiveBusinessContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLiveBusinessBottom, HeartLayout heartLayout, ConstraintLayout idClAudience,
      ConstraintLayout idClBusinessContent, ConstraintLayout idClProductOne,
      ConstraintLayout idClProductTwo, ImageView idImgCoupon, ImageView idImgHead,
      ImageView idImgLike, ImageView idImgLogo, ImageView idImgLottery, ImageView idImgMenu,
      ImageView idImgProduct, ImageView idImgShare, ImageView idImgStatus,
      StatusBarFillView idSbfTop, Chronometer idTimer, TextView idTxtLikePoint,
      TextView idTxtProductCount, ImageView idTxtProductImgOne, ImageView idTxtProductImgTwo,
      TextView idTxtReport, ImageView ivLinkMicro, ImageView ivLinkMicroBg,
      LiveFloatingInfoView lfivLiveChatFloatingInfo, LinearLayout llLiveBusinessContentTop,
      LinearLayout llLiveChatInput, LinearLayout llLiveQuality,
      LiveProductBoughtInfoView lpbivLiveProductBought, RelativeLayout rlLinkMicro,
      RecyclerView rvLiveChat, TextView textView214, TextView textView217, TextView textView274,
      TextView textView277, TextView tvLinkMicroNickName, TextView tvLinkMicroTip,
      TextView tvLiveStartTime) {
    // The base constructor runs first, so every view field below is still null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLiveBusinessBottom = clLiveBusinessBottom;
    this.heartLayout = heartLayout;
    this.idClAudience = idClAudience;
    this.idClBusinessContent = idClBusinessContent;
    this.idClProductOne = idClProductOne;
    this.idClProductTwo = idClProductTwo;
    this.idImgCoupon = idImgCoupon;
    this.idImgHead = idImgHead;
    this.idImgLike = idImgLike;
    this.idImgLogo = idImgLogo;
    this.idImgLottery = idImgLottery;
    this.idImgMenu = idImgMenu;
    this.idImgProduct = idImgProduct;
    this.idImgShare = idImgShare;
    this.idImgStatus = idImgStatus;
    this.idSbfTop = idSbfTop;
    this.idTimer = idTimer;
    this.idTxtLikePoint = idTxtLikePoint;
    this.idTxtProductCount = idTxtProductCount;
    this.idTxtProductImgOne = idTxtProductImgOne;
    this.idTxtProductImgTwo = idTxtProductImgTwo;
    this.idTxtReport = idTxtReport;
    this.ivLinkMicro = ivLinkMicro;
    this.ivLinkMicroBg = ivLinkMicroBg;
    this.lfivLiveChatFloatingInfo = lfivLiveChatFloatingInfo;
    this.llLiveBusinessContentTop = llLiveBusinessContentTop;
    this.llLiveChatInput = llLiveChatInput;
    this.llLiveQuality = llLiveQuality;
    this.lpbivLiveProductBought = lpbivLiveProductBought;
    this.rlLinkMicro = rlLinkMicro;
    this.rvLiveChat = rvLiveChat;
    this.textView214 = textView214;
    this.textView217 = textView217;
    this.textView274 = textView274;
    this.textView277 = textView277;
    this.tvLinkMicroNickName = tvLinkMicroNickName;
    this.tvLinkMicroTip = tvLinkMicroTip;
    this.tvLiveStartTime = tvLiveStartTime;
  }

  /**
   * Both setters accept null, per their annotations. What storing a value triggers is decided by
   * the subclass.
   */
  public abstract void setViewModel(@Nullable LiveBusinessViewModel viewModel);

  public abstract void setData(@Nullable LiveDetailEntity data);
}
