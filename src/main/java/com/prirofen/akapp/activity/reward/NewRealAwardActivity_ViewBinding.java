/*
 * Connects NewRealAwardActivity's annotated fields to views in a layout and routes clicks on the
 * banner and both help icons to its onClick. The constructor looks up each required view by id,
 * casts it where a field needs a specific type, and keeps the three clickable views so unbind can
 * later detach their listeners. unbind clears every bound field on the activity and may run only
 * once per binding.
 */
package com.prirofen.akapp.activity.reward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.prirofen.lib.hybrid.R;
import com.google.android.material.appbar.AppBarLayout;

public class NewRealAwardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks a binding that was already unbound.
   */
  private NewRealAwardActivity target;

  /**
   * Kept so unbind can remove the listeners without looking the views up again.
   */
  private View uncertifiedView;
  private View saveEarnHelpView;
  private View bonusHelpView;

  @UiThread
  public NewRealAwardActivity_ViewBinding(final NewRealAwardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain every one of these views.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.refreshLayout, "field 'refreshLayout'", AKCSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // This view is both a field and a click source, so it is found untyped first, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.ll_uncertified, "field 'll_uncertified' and method 'onClick'");
    target.ll_uncertified = Utils.castView(view, com.prirofen.akapp.R.id.ll_uncertified, "field 'll_uncertified'", LinearLayout.class);
    uncertifiedView = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after the previous one, so a
    // rapid double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_reward_amount = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_reward_amount, "field 'tv_reward_amount'", TextView.class);
    target.tv_title_amount = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_title_amount, "field 'tv_title_amount'", TextView.class);
    target.mTvAwardTotalMoney = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.award_total_money, "field 'mTvAwardTotalMoney'", TextView.class);
    target.mTvSaveEarnMoney = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_save_earn_money, "field 'mTvSaveEarnMoney'", TextView.class);
    target.mTvBonus = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_bonus, "field 'mTvBonus'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The help icons have no fields on the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_save_earn_help, "method 'onClick'");
    saveEarnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_bonus_help, "method 'onClick'");
    bonusHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRealAwardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mToolBar = null;
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.ll_uncertified = null;
    target.tv_reward_amount = null;
    target.tv_title_amount = null;
    target.mTvAwardTotalMoney = null;
    target.mTvSaveEarnMoney = null;
    target.mTvBonus = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the views' references back to the activity through this
    // binding.
    uncertifiedView.setOnClickListener(null);
    uncertifiedView = null;
    saveEarnHelpView.setOnClickListener(null);
    saveEarnHelpView = null;
    bonusHelpView.setOnClickListener(null);
    bonusHelpView = null;
  }
}
