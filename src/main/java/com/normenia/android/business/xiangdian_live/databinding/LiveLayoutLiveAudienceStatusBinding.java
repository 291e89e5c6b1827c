/*
 * Holds final, non-null references to the views of the audience status layout, each handed in by a
 * subclass constructor in a fixed parameter order. It also holds two bindable properties, a
 * LiveDetailEntity and a LiveAudienceStatusViewModel. The abstract setters leave storing,
 * notifying and rebinding to the subclass, while the getters here only read the protected fields.
 * Nothing in this class reads the variables or touches a view after construction.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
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
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel;

/**
 * Generated-style binding of LiveLayoutLiveAudienceStatus's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LiveLayoutLiveAudienceStatusBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout fields from idClEnd to idClTvEnd are assigned once in the constructor and
   * never reassigned, like every view field here, since all are final.
   */
  @NonNull
  public final ConstraintLayout idClEnd;

  @NonNull
  public final ConstraintLayout idClLoading;

  @NonNull
  public final ConstraintLayout idClRefresh;

  @NonNull
  public final ConstraintLayout idClSchoolEnd;

  @NonNull
  public final ConstraintLayout idClStatus;

  @NonNull
  public final ConstraintLayout idClTvEnd;

  @NonNull
  public final ImageView idImgBg;

  @NonNull
  public final ImageView idImgEndBack;

  @NonNull
  public final ImageView idImgEndBackSchool;

  @NonNull
  public final ImageView idImgEndBackTv;

  @NonNull
  public final ImageView idImgEndErrorClose;

  @NonNull
  public final ImageView idImgEndLoadClose;

  @NonNull
  public final LinearLayout idLlBtn;

  @NonNull
  public final LinearLayout idLlBtnSchool;

  @NonNull
  public final TextView idMoreEmpty;

  @NonNull
  public final TextView idMoreEmptySchool;

  /**
   * The RelativeLayout fields idRlHot through idRlTitleTv are stored the same way and are marked
   * non-null.
   */
  @NonNull
  public final RelativeLayout idRlHot;

  @NonNull
  public final RelativeLayout idRlHotSchool;

  @NonNull
  public final RelativeLayout idRlTitle;

  @NonNull
  public final RelativeLayout idRlTitleSchool;

  @NonNull
  public final RelativeLayout idRlTitleTv;

  /**
   * This class sets no adapter or layout manager on either RecyclerView field; whoever uses them
   * must configure them.
   */
  @NonNull
  public final RecyclerView idRvRecommend;

  @NonNull
  public final RecyclerView idRvRecommendSchool;

  /**
   * The three fields typed StatusBarFillView come from an imported widget library; a view of any
   * other class cannot be passed to the constructor for these parameters.
   */
  @NonNull
  public final StatusBarFillView idSbfTop;

  @NonNull
  public final StatusBarFillView idSbfTopSchool;

  @NonNull
  public final StatusBarFillView idSbfTopTv;

  @NonNull
  public final TextView idTvSchoolMoreClass;

  @NonNull
  public final TextView idTxtChannel;

  @NonNull
  public final TextView idTxtMore;

  @NonNull
  public final TextView idTxtOrder;

  @NonNull
  public final TextView idTxtOrderSchool;

  @NonNull
  public final TextView idTxtPlayback;

  @NonNull
  public final TextView idTxtRefresh;

  @NonNull
  public final TextView idTxtTv;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final ImageView imageViewSchool;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView225;

  @NonNull
  public final TextView textView226;

  /**
   * Despite the textView prefix, textView227 and textView228 are typed ImageView, so treat them as
   * images, not text.
   */
  @NonNull
  public final ImageView textView227;

  @NonNull
  public final ImageView textView228;

  @NonNull
  public final TextView textView230;

  @NonNull
  public final TextView textView241;

  @NonNull
  public final TextView textView325;

  @NonNull
  public final TextView textView326;

  /**
   * textView327 and textView328 are likewise typed ImageView.
   */
  @NonNull
  public final ImageView textView327;

  @NonNull
  public final ImageView textView328;

  @NonNull
  public final TextView tvSchoolEnd;

  @NonNull
  public final TextView tvSchoolLiveTitle;

  @Bindable
  protected LiveDetailEntity mLiveDetailEntity;

  /**
   * Also null until set; it is a protected field so the subclass setter can assign it directly.
   */
  @Bindable
  protected LiveAudienceStatusViewModel mStatusViewModel;

  /**
   * Takes every view by position, so two arguments of the same type placed in swapped slots still
   * compile and land in the wrong fields; keep the parameter order in step with the caller.
   */
  protected LiveLayoutLiveAudienceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout idClEnd, ConstraintLayout idClLoading, ConstraintLayout idClRefresh, ConstraintLayout idClSchoolEnd, ConstraintLayout idClStatus, ConstraintLayout idClTvEnd, ImageView idImgBg, ImageView idImgEndBack, ImageView idImgEndBackSchool, ImageView idImgEndBackTv, ImageView idImgEndErrorClose, ImageView idImgEndLoadClose, LinearLayout idLlBtn, LinearLayout idLlBtnSchool, TextView idMoreEmpty, TextView idMoreEmptySchool, RelativeLayout idRlHot, RelativeLayout idRlHotSchool, RelativeLayout idRlTitle, RelativeLayout idRlTitleSchool, RelativeLayout idRlTitleTv, RecyclerView idRvRecommend, RecyclerView idRvRecommendSchool, StatusBarFillView idSbfTop, StatusBarFillView idSbfTopSchool, StatusBarFillView idSbfTopTv, TextView idTvSchoolMoreClass, TextView idTxtChannel, TextView idTxtMore, TextView idTxtOrder, TextView idTxtOrderSchool, TextView idTxtPlayback, TextView idTxtRefresh, TextView idTxtTv, ImageView imageView26, ImageView imageView28, ImageView imageView29, ImageView imageView36, ImageView imageViewSchool, TextView textView, TextView textView225, TextView textView226, ImageView textView227, ImageView textView228, TextView textView230, TextView textView241, TextView textView325, TextView textView326, ImageView textView327, ImageView textView328, TextView tvSchoolEnd, TextView tvSchoolLiveTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.idClEnd = idClEnd;
    this.idClLoading = idClLoading;
    this.idClRefresh = idClRefresh;
    this.idClSchoolEnd = idClSchoolEnd;
    this.idClStatus = idClStatus;
    this.idClTvEnd = idClTvEnd;
    this.idImgBg = idImgBg;
    this.idImgEndBack = idImgEndBack;
    this.idImgEndBackSchool = idImgEndBackSchool;
    this.idImgEndBackTv = idImgEndBackTv;
    this.idImgEndErrorClose = idImgEndErrorClose;
    this.idImgEndLoadClose = idImgEndLoadClose;
    this.idLlBtn = idLlBtn;
    this.idLlBtnSchool = idLlBtnSchool;
    this.idMoreEmpty = idMoreEmpty;
    this.idMoreEmptySchool = idMoreEmptySchool;
    this.idRlHot = idRlHot;
    this.idRlHotSchool = idRlHotSchool;
    this.idRlTitle = idRlTitle;
    this.idRlTitleSchool = idRlTitleSchool;
    this.idRlTitleTv = idRlTitleTv;
    this.idRvRecommend = idRvRecommend;
    this.idRvRecommendSchool = idRvRecommendSchool;
    this.idSbfTop = idSbfTop;
    this.idSbfTopSchool = idSbfTopSchool;
    this.idSbfTopTv = idSbfTopTv;
    this.idTvSchoolMoreClass = idTvSchoolMoreClass;
    this.idTxtChannel = idTxtChannel;
    this.idTxtMore = idTxtMore;
    this.idTxtOrder = idTxtOrder;
    this.idTxtOrderSchool = idTxtOrderSchool;
    this.idTxtPlayback = idTxtPlayback;
    this.idTxtRefresh = idTxtRefresh;
    this.idTxtTv = idTxtTv;
    this.imageView26 = imageView26;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView36 = imageView36;
    this.imageViewSchool = imageViewSchool;
    this.textView = textView;
    this.textView225 = textView225;
    this.textView226 = textView226;
    this.textView227 = textView227;
    this.textView228 = textView228;
    this.textView230 = textView230;
    this.textView241 = textView241;
    this.textView325 = textView325;
    this.textView326 = textView326;
    this.textView327 = textView327;
    this.textView328 = textView328;
    this.tvSchoolEnd = tvSchoolEnd;
    this.tvSchoolLiveTitle = tvSchoolLiveTitle;
  }

  /**
   * Abstract, so the subclass decides whether setting this value marks dirty bits and requests a
   * rebind.
   */
  public abstract void setLiveDetailEntity(@Nullable LiveDetailEntity liveDetailEntity);

  @Nullable
  public LiveDetailEntity getLiveDetailEntity() {
    return mLiveDetailEntity;
  }

  /**
   * Follows the same contract as setLiveDetailEntity, for the status view model.
   */
  public abstract void setStatusViewModel(@Nullable LiveAudienceStatusViewModel statusViewModel);

  @Nullable
  public LiveAudienceStatusViewModel getStatusViewModel() {
    return mStatusViewModel;
  }
}
