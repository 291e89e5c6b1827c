/*
 * Binds the views of VirtualDirectBugActivity's layout to its fields and wires click handling, in
 * the pattern ButterKnife generates. The constructor looks up each id under source, checks its
 * type and stores the view in the activity. Five of those views also get a debounced listener that
 * forwards the tap to target.onClick. The raw views of those five are kept in this binding so that
 * unbind can detach their listeners after clearing the activity's fields. unbind may run only
 * once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.SkuGridView;
import com.prirofen.akapp.widget.ControlScrollview;

public class VirtualDirectBugActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, and that is how a second unbind
   * is detected.
   */
  private VirtualDirectBugActivity target;

  /**
   * These five View fields keep the clickable views so unbind can remove their listeners;
   * llRemarkView is the only one with no matching field in the activity.
   */
  private View rlMessageView;

  private View submitButtonView;

  private View clearBtnView;

  private View phoneHistoryLlView;

  private View llRemarkView;

  /**
   * Must run on the main thread once the activity's layout exists under source. Each required
   * lookup throws IllegalStateException naming the field when the id is missing or the view has
   * the wrong type, and binding stops there with earlier fields already set.
   */
  @UiThread
  public VirtualDirectBugActivity_ViewBinding(final VirtualDirectBugActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the activity
    // field and kept uncast for removing the listener later.
    View view;
    // The ids are the ones the activity's @BindViews name (this binding read another version's).
    target.mToolBar = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.t_toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleCategorys = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tvTitleCategorys, "field 'tvTitleCategorys'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.titleRl, "field 'titleRl'", RelativeLayout.class);
    target.directBuyRefundHintTxt = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_buy_refund_hint_txt, "field 'directBuyRefundHintTxt'", TextView.class);
    target.virtualTypeHintTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.virtual_type_hint_tv, "field 'virtualTypeHintTv'", TextView.class);
    target.virtualAccountEv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.virtual_account_et, "field 'virtualAccountEv'", EditText.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.contentTv, "field 'contentTv'", TextView.class);
    target.portfolioDesTxt = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.portfolioDesTxt, "field 'portfolioDesTxt'", TextView.class);
    target.tvReturnTips = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_return_tips, "field 'tvReturnTips'", TextView.class);
    target.skuGridView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.skuGridView, "field 'skuGridView'", SkuGridView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.priceTv, "field 'priceTv'", TextView.class);
    target.directCosmeceuticalTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_cosmeceutical_tv, "field 'directCosmeceuticalTv'", TextView.class);
    // Looked up without a type check, so any View subclass at this id is accepted.
    target.directCosmeceuticalLine = Utils.findRequiredView(source, com.prirofen.akapp.R.id.direct_cosmeceutical_line, "field 'directCosmeceuticalLine'");
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tvMessageTitle, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tvMessageContent, "field 'tvMessageContent'", TextView.class);
    // The description names both the field and the method, so an error for a missing rl_message
    // mentions both uses.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, com.prirofen.akapp.R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a posted runnable, so a second tap on any of these five views before that
    // runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here forwards to the same target.onClick with the tapped view, so the
        // view passed in is the only thing that distinguishes the five sources.
        target.onClick(clicked);
      }
    });
    target.crossProtocolChoose = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.cross_protocol_choose, "field 'crossProtocolChoose'", ImageView.class);
    target.crossProtocol = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.cross_protocol, "field 'crossProtocol'", TextView.class);
    target.crossProtocolLl = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.cross_protocol_ll, "field 'crossProtocolLl'", LinearLayout.class);
    target.directBuyMoneyTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_buy_money_tv, "field 'directBuyMoneyTv'", TextView.class);
    target.directBuyFreight = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_buy_freight, "field 'directBuyFreight'", TextView.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, com.prirofen.akapp.R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, com.prirofen.akapp.R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.phoneHistoryRv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.phone_history_rv, "field 'phoneHistoryRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.scrollView, "field 'scrollView'", ControlScrollview.class);
    target.llRoot = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.llRoot, "field 'llRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.phone_history_ll, "field 'phone_history_ll' and method 'onClick'");
    target.phone_history_ll = Utils.castView(view, com.prirofen.akapp.R.id.phone_history_ll, "field 'phone_history_ll'", LinearLayout.class);
    phoneHistoryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tvRemarkContent, "field 'tvRemarkContent'", TextView.class);
    // ll_remark has no activity field; it is found only to attach the listener, which is why the
    // message names the method alone.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.ll_remark, "method 'onClick'");
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Counterpart of the constructor: it drops every reference the binding created, so that neither
   * the activity nor the binding still holds views from the tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    VirtualDirectBugActivity target = this.target;
    // A second call finds target null and throws; target is cleared before the fields, so a repeat
    // call cannot proceed even if something below fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here, including rlMessage, submitButton,
    // clearBtn and phone_history_ll, whose raw views are also handled below.
    target.mToolBar = null;
    target.tvTitle = null;
    target.tvTitleCategorys = null;
    target.titleRl = null;
    target.directBuyRefundHintTxt = null;
    target.virtualTypeHintTv = null;
    target.virtualAccountEv = null;
    target.multiImageView = null;
    target.contentTv = null;
    target.portfolioDesTxt = null;
    target.tvReturnTips = null;
    target.skuGridView = null;
    target.priceTv = null;
    target.directCosmeceuticalTv = null;
    target.directCosmeceuticalLine = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.rlMessage = null;
    target.crossProtocolChoose = null;
    target.crossProtocol = null;
    target.crossProtocolLl = null;
    target.directBuyMoneyTv = null;
    target.directBuyFreight = null;
    target.submitButton = null;
    target.clearBtn = null;
    target.phoneHistoryRv = null;
    target.scrollView = null;
    target.llRoot = null;
    target.phone_history_ll = null;
    target.tvRemarkTitle = null;
    target.tvRemarkContent = null;

    // Removing the listeners matters because each anonymous listener captures target; left
    // attached, they would keep the activity reachable from its views.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    phoneHistoryLlView.setOnClickListener(null);
    phoneHistoryLlView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
  }
}
