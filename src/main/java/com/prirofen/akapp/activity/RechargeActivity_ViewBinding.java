/*
 * Connects a RechargeActivity to the views under a given root: each required view is looked up by
 * id and cast to its field's type, and three clickable views forward taps to the activity's
 * onClick. The constructor does all lookups and listener setup at once, and unbind undoes them
 * later.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * These three view fields exist only so unbind can detach the listeners; the back image is not
   * stored on the target at all.
   */
  private View actionButtonView;

  private View customActionButtonView;

  private View backImageView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup throws with this description in its message, so a
    // missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'actionButton' and method 'onClick'");
    target.actionButton = Utils.castView(view, R.id.btn_action, "field 'actionButton'", Button.class);
    actionButtonView = view;
    // The debouncing listener ignores extra clicks that arrive before the main thread re-enables
    // it, so a quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick with the tapped view, so the handler has to
        // tell them apart from that argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_action, "field 'customActionButton' and method 'onClick'");
    target.customActionButton = Utils.castView(view, R.id.btn_custom_action, "field 'customActionButton'", Button.class);
    customActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.noticeTv, "field 'noticeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.customeRechargeAmountEt = Utils.findRequiredViewAsType(source, R.id.custome_recharge_amount_et, "field 'customeRechargeAmountEt'", EditText.class);
    target.customeChargeAmounntRl = Utils.findRequiredViewAsType(source, R.id.custome_recharge_amount_rl, "field 'customeChargeAmounntRl'", RelativeLayout.class);
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.account_balance_tv, "field 'accountBalanceTv'", TextView.class);
    target.customeRechargeNoticeTv = Utils.findRequiredViewAsType(source, R.id.custome_recharge_notice_tv, "field 'customeRechargeNoticeTv'", TextView.class);
    target.avail_balance_yuan = Utils.findRequiredViewAsType(source, R.id.avail_balance_yuan, "field 'avail_balance_yuan'", TextView.class);
    target.frozen_balance_yuan = Utils.findRequiredViewAsType(source, R.id.frozen_balance_yuan, "field 'frozen_balance_yuan'", TextView.class);
    // No cast here, because only the click is bound and no field receives this view.
    view = Utils.findRequiredView(source, R.id.back_imageView, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.customActionButton = null;
    target.noticeTv = null;
    target.recyclerView = null;
    target.customeRechargeAmountEt = null;
    target.customeChargeAmounntRl = null;
    target.accountBalanceTv = null;
    target.customeRechargeNoticeTv = null;
    target.avail_balance_yuan = null;
    target.frozen_balance_yuan = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views stop
    // referring to the activity.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    customActionButtonView.setOnClickListener(null);
    customActionButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
