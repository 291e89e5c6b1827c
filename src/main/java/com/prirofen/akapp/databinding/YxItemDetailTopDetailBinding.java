/*
 * Holds direct references to the views of a detail-header layout (a pager, several lists, image,
 * text and card views) together with two bindable variables, a YouxueDetailVH_TopDetail and an
 * Integer position. The protected constructor receives every view already resolved and stores each
 * one in a public final field, so callers reach views without looking them up. The setters for
 * both variables are abstract and must be implemented by a concrete subclass. The getters here
 * only read back whatever value is stored.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.business.youxue.detail.view.YXDetailAvatarLoopVIew;
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_TopDetail;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract, so it can only be instantiated through a subclass, which decides how each variable
 * reaches the views.
 */
public abstract class YxItemDetailTopDetailBinding extends ViewDataBinding {
  @NonNull
  public final YXDetailAvatarLoopVIew avatarLoopView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final StatusBarFillView statusBarFill;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout talentLayout;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originPriceText;

  @NonNull
  public final TextView buyText;

  @Bindable
  protected YouxueDetailVH_TopDetail mTopDetail;

  /**
   * Boxed so it can hold null. It starts as null, and getPosition returns it unchanged.
   */
  @Bindable
  protected Integer mPosition;

  protected YxItemDetailTopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YXDetailAvatarLoopVIew avatarLoopView, LinearLayout containerLayout,
      StatusBarFillView statusBarFill, ViewPager viewPager, TextView titleView,
      TextView subtitleView, ConstraintLayout headerLayout, ConstraintLayout infoLayout,
      ImageView coverImage, View divider, ConstraintLayout talentLayout, SVGAImageView svgaImage,
      ImageView badgeImage, RecyclerView avatarList, TextView nameText, TextView timeText,
      RoundedImageView avatarImage, TextView countText, TextView likeText,
      ConstraintLayout footerLayout, TextView shareText, RecyclerView tagList,
      LinearLayout actionLayout, RecyclerView imageList, ConstraintLayout cardLayout,
      CardView cardView, ImageView playIcon, TextView priceText, TextView originPriceText,
      TextView buyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLoopView = avatarLoopView;
    this.containerLayout = containerLayout;
    this.statusBarFill = statusBarFill;
    this.viewPager = viewPager;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.coverImage = coverImage;
    this.divider = divider;
    this.talentLayout = talentLayout;
    this.svgaImage = svgaImage;
    this.badgeImage = badgeImage;
    this.avatarList = avatarList;
    this.nameText = nameText;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.countText = countText;
    this.likeText = likeText;
    this.footerLayout = footerLayout;
    this.shareText = shareText;
    this.tagList = tagList;
    this.actionLayout = actionLayout;
    this.imageList = imageList;
    this.cardLayout = cardLayout;
    this.cardView = cardView;
    this.playIcon = playIcon;
    this.priceText = priceText;
    this.originPriceText = originPriceText;
    this.buyText = buyText;
  }

  /**
   * getTopDetail returns mTopDetail, so it reflects this call only if the implementation stores
   * the value there.
   */
  public abstract void setTopDetail(@Nullable YouxueDetailVH_TopDetail topDetail);

  /**
   * As with setTopDetail, getPosition sees the value only if the implementation stores it in
   * mPosition.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public YouxueDetailVH_TopDetail getTopDetail() {
    return mTopDetail;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}
