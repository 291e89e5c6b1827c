/*
 * Looks up the activity's views in a source view, stores them in the activity's fields, and sends
 * clicks on four views to the activity's single onClick. The four clickable views are also kept
 * here so unbind can detach their listeners. Unbind then nulls every bound field and works once: a
 * second call finds target null and throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private AccountActivity target;

  /**
   * Kept only so unbind can remove listeners; the recharge and back views have no activity field
   * of their own.
   */
  private View frozenBalanceImageView;

  private View uncertifiedView;

  private View rechargeView;

  private View backView;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // the wrong type, so layout and fields must match.
    target.rechargeRl = Utils.findRequiredViewAsType(source, R.id.recharge_rl, "field 'rechargeRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.accountAmountText = Utils.findRequiredViewAsType(source, R.id.user_account_amount, "field 'accountAmountText'", TextView.class);
    target.screeningTv = Utils.findRequiredViewAsType(source, R.id.screening_tv, "field 'screeningTv'", TextView.class);
    target.account_balance_details = Utils.findRequiredViewAsType(source, R.id.account_balance_details, "field 'account_balance_details'", TextView.class);
    target.avail_balance_yuan = Utils.findRequiredViewAsType(source, R.id.avail_balance_yuan, "field 'avail_balance_yuan'", TextView.class);
    target.frozen_balance_yuan = Utils.findRequiredViewAsType(source, R.id.frozen_balance_yuan, "field 'frozen_balance_yuan'", TextView.class);
    target.tv_frozen_balance_text = Utils.findRequiredViewAsType(source, R.id.tv_frozen_balance_text, "field 'tv_frozen_balance_text'", TextView.class);
    // Found untyped first because the same view is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.frozen_balance_image, "field 'frozen_balance_image' and method 'onClick'");
    target.frozen_balance_image = Utils.castView(view, R.id.frozen_balance_image, "field 'frozen_balance_image'", ImageView.class);
    frozenBalanceImageView = view;
    // All four listeners forward to the same onClick, which must tell the views apart by the view
    // it receives; the debouncing base class holds back repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uncertified, "field 'll_uncertified' and method 'onClick'");
    target.ll_uncertified = Utils.castView(view, R.id.ll_uncertified, "field 'll_uncertified'", LinearLayout.class);
    uncertifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_reward_amount = Utils.findRequiredViewAsType(source, R.id.tv_reward_amount, "field 'tv_reward_amount'", TextView.class);
    target.tv_title_amount = Utils.findRequiredViewAsType(source, R.id.tv_title_amount, "field 'tv_title_amount'", TextView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.recharge_tv, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageView, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Target is cleared before the rest of the work, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.rechargeRl = null;
    target.recyclerView = null;
    target.accountAmountText = null;
    target.screeningTv = null;
    target.account_balance_details = null;
    target.avail_balance_yuan = null;
    target.frozen_balance_yuan = null;
    target.tv_frozen_balance_text = null;
    target.frozen_balance_image = null;
    target.ll_uncertified = null;
    target.tv_reward_amount = null;
    target.tv_title_amount = null;

    // Removing the listeners drops the inner classes that capture target, so these views stop
    // referencing the activity.
    frozenBalanceImageView.setOnClickListener(null);
    frozenBalanceImageView = null;
    uncertifiedView.setOnClickListener(null);
    uncertifiedView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
