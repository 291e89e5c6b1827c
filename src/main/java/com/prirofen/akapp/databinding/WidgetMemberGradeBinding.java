/*
 * Gathers thirty-one views of one layout into final public fields: text views, image views, two
 * lists, layouts and plain View fields. The constructor receives them with parameters in
 * alphabetical name order and assigns each one once. A subclass must pass them in exactly that
 * order, because swapping two of the same type would compile but attach the wrong view. No
 * bindable variables or setters are declared, so code using the binding reads these views and sets
 * their content itself.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WidgetMemberGradeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final RelativeLayout bountyLayout;

  @NonNull
  public final RelativeLayout commissionLayout;

  /**
   * content and contentLayout share the ConstraintLayout type, so only the argument position tells
   * them apart.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final ImageView ivCommissionFlag;

  /**
   * ivShopLogo and memberUpgradeLogo are ImageFilterView from ConstraintLayout's utils, which is
   * an ImageView subclass, so plain ImageView calls also work on them.
   */
  @NonNull
  public final ImageFilterView ivShopLogo;

  @NonNull
  public final ImageFilterView memberUpgradeLogo;

  @NonNull
  public final LinearLayout policyContentLayout;

  @NonNull
  public final LinearLayout policyTitleLayout;

  /**
   * The four line fields are typed as base View, so only View methods such as visibility and
   * background apply without a cast.
   */
  @NonNull
  public final View raiseLineBottom;

  @NonNull
  public final View raiseLineTop;

  @NonNull
  public final View serviceLineBottom;

  @NonNull
  public final View serviceLineTop;

  /**
   * These are two independent lists. Nothing here attaches adapters, so setting up either one is
   * left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView serviceRecyclerView1;

  @NonNull
  public final RecyclerView serviceRecyclerView2;

  @NonNull
  public final LinearLayout serviceTitleLayout;

  @NonNull
  public final LinearLayout shopContentLayout;

  @NonNull
  public final TextView tvBounty;

  @NonNull
  public final TextView tvBountyName;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvCommissionName;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvGradeTitle;

  @NonNull
  public final TextView tvRaiseDesc;

  @NonNull
  public final TextView tvReceiveEquity;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final TextView tvShopName;

  /**
   * Protected on an abstract class, so only a subclass can call it, passing the root, the local
   * field count and the thirty-one views in the listed order.
   */
  protected WidgetMemberGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBtnLayout,
      RelativeLayout bountyLayout,
      RelativeLayout commissionLayout,
      ConstraintLayout content,
      ConstraintLayout contentLayout,
      RelativeLayout couponLayout,
      ImageView ivCommissionFlag,
      ImageFilterView ivShopLogo,
      ImageFilterView memberUpgradeLogo,
      LinearLayout policyContentLayout,
      LinearLayout policyTitleLayout,
      View raiseLineBottom,
      View raiseLineTop,
      View serviceLineBottom,
      View serviceLineTop,
      RecyclerView serviceRecyclerView1,
      RecyclerView serviceRecyclerView2,
      LinearLayout serviceTitleLayout,
      LinearLayout shopContentLayout,
      TextView tvBounty,
      TextView tvBountyName,
      TextView tvCommission,
      TextView tvCommissionName,
      TextView tvCoupon,
      TextView tvCouponName,
      TextView tvCouponNum,
      TextView tvGradeTitle,
      TextView tvRaiseDesc,
      TextView tvReceiveEquity,
      TextView tvServiceDesc,
      TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.bountyLayout = bountyLayout;
    this.commissionLayout = commissionLayout;
    this.content = content;
    this.contentLayout = contentLayout;
    this.couponLayout = couponLayout;
    this.ivCommissionFlag = ivCommissionFlag;
    this.ivShopLogo = ivShopLogo;
    this.memberUpgradeLogo = memberUpgradeLogo;
    this.policyContentLayout = policyContentLayout;
    this.policyTitleLayout = policyTitleLayout;
    this.raiseLineBottom = raiseLineBottom;
    this.raiseLineTop = raiseLineTop;
    this.serviceLineBottom = serviceLineBottom;
    this.serviceLineTop = serviceLineTop;
    this.serviceRecyclerView1 = serviceRecyclerView1;
    this.serviceRecyclerView2 = serviceRecyclerView2;
    this.serviceTitleLayout = serviceTitleLayout;
    this.shopContentLayout = shopContentLayout;
    this.tvBounty = tvBounty;
    this.tvBountyName = tvBountyName;
    this.tvCommission = tvCommission;
    this.tvCommissionName = tvCommissionName;
    this.tvCoupon = tvCoupon;
    this.tvCouponName = tvCouponName;
    this.tvCouponNum = tvCouponNum;
    this.tvGradeTitle = tvGradeTitle;
    this.tvRaiseDesc = tvRaiseDesc;
    this.tvReceiveEquity = tvReceiveEquity;
    this.tvServiceDesc = tvServiceDesc;
    this.tvShopName = tvShopName;
  }
}
