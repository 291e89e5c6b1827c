/*
 * Holds references to the native home screen's views so code can reach them without id lookups.
 * These include the title bar with its message icon and count, the search entry with its camera
 * icon and hint, the brand and forward entries, the notification prompt, the no-network notice
 * with its retry text, the status view and the NoScrollViewPager for pages. clearMember differs
 * from the rest because it holds the binding of an included layout, so its views are reached
 * through that nested binding. Every field is final and set once by the constructor from its
 * matching argument.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.databinding.ClearMemberLayoutBinding;
import com.prirofen.akapp.widget.NoScrollViewPager;
import com.prirofen.akapp.widget.marqeeview.MarqueeView;
import com.prirofen.akapp.widget.statusview.MXStatusView;

import com.bridalix.akc.home.soul.SoulWidget;

/**
 * Binding of the native home: title bar, search, message, brand and forward entries, category
 * tabs, pages, and the cleared-member, no-network and notification notices.
 */
public abstract class FragmentMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final TextView btnSearch;

  /**
   * This field is a nested ClearMemberLayoutBinding, not a View; reach the included layout's views
   * through its own fields.
   */
  @NonNull
  public final ClearMemberLayoutBinding clearMember;

  @NonNull
  public final ConstraintLayout csToAbout;

  /**
   * gap, searchSplit and topBg are plain View fields, so only View methods such as visibility or
   * background apply to them without a cast.
   */
  @NonNull
  public final View gap;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivForwardGold;

  @NonNull
  public final ImageView ivNotificationClose;

  @NonNull
  public final ImageView ivStarOne;

  @NonNull
  public final ImageView ivStarThree;

  @NonNull
  public final ImageView ivStarTwo;

  @NonNull
  public final LinearLayout layoutBrand;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout mainInputSearch;

  @NonNull
  public final LinearLayout mainNoNetworkLayout;

  @NonNull
  public final RelativeLayout notificationContent;

  @NonNull
  public final RelativeLayout rlForward;

  @NonNull
  public final ImageView searchCameraIcon;

  @NonNull
  public final MarqueeView searchHint;

  @NonNull
  public final View searchSplit;

  @NonNull
  public final SoulWidget soulView;

  @NonNull
  public final MXStatusView statusView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topBg;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tryAgain;

  /**
   * tvMsg is an ImageView despite its prefix; the message count text is held in tvMsgCount.
   */
  @NonNull
  public final ImageView tvMsg;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNotificationOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtBrand;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Thirty-three references are passed in alphabetical field order, which is why ivStarThree comes
   * before ivStarTwo. Each one is stored unchanged in the field of the same name.
   */
  protected FragmentMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRight,
      TextView btnSearch,
      ClearMemberLayoutBinding clearMember,
      ConstraintLayout csToAbout,
      View gap,
      ImageView ivBrand,
      ImageView ivForwardGold,
      ImageView ivNotificationClose,
      ImageView ivStarOne,
      ImageView ivStarThree,
      ImageView ivStarTwo,
      LinearLayout layoutBrand,
      LinearLayout layoutRight,
      LinearLayout mainInputSearch,
      LinearLayout mainNoNetworkLayout,
      RelativeLayout notificationContent,
      RelativeLayout rlForward,
      ImageView searchCameraIcon,
      MarqueeView searchHint,
      View searchSplit,
      SoulWidget soulView,
      MXStatusView statusView,
      RelativeLayout titleLayout,
      View topBg,
      ImageView topImg,
      LinearLayout topLayout,
      TextView tryAgain,
      ImageView tvMsg,
      TextView tvMsgCount,
      TextView tvNotificationOpen,
      TextView tvTitle,
      TextView txtBrand,
      NoScrollViewPager viewPager) {
    // The binding component, root and observed-field count go to ViewDataBinding before any field
    // is assigned, because a Java constructor must call its parent first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRight = btnRight;
    this.btnSearch = btnSearch;
    this.clearMember = clearMember;
    this.csToAbout = csToAbout;
    this.gap = gap;
    this.ivBrand = ivBrand;
    this.ivForwardGold = ivForwardGold;
    this.ivNotificationClose = ivNotificationClose;
    this.ivStarOne = ivStarOne;
    this.ivStarThree = ivStarThree;
    this.ivStarTwo = ivStarTwo;
    this.layoutBrand = layoutBrand;
    this.layoutRight = layoutRight;
    this.mainInputSearch = mainInputSearch;
    this.mainNoNetworkLayout = mainNoNetworkLayout;
    this.notificationContent = notificationContent;
    this.rlForward = rlForward;
    this.searchCameraIcon = searchCameraIcon;
    this.searchHint = searchHint;
    this.searchSplit = searchSplit;
    this.soulView = soulView;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.topBg = topBg;
    this.topImg = topImg;
    this.topLayout = topLayout;
    this.tryAgain = tryAgain;
    this.tvMsg = tvMsg;
    this.tvMsgCount = tvMsgCount;
    this.tvNotificationOpen = tvNotificationOpen;
    this.tvTitle = tvTitle;
    this.txtBrand = txtBrand;
    this.viewPager = viewPager;
  }
}
