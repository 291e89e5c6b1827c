/*
 * Binds the brand forward selection activity's views into its fields and routes six clickable
 * views to the activity's single onClick(View), which receives the clicked view. All lookups run
 * once in the constructor. Each view that carries a listener is also kept in one of this binder's
 * own fields, so unbind can detach the listeners after nulling the activity's fields. Every
 * listener is a debounced ButterKnife listener.
 */
package com.prirofen.akapp.forwardfunctions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SelectBrandForwardActivity_ViewBinding implements Unbinder {
  private SelectBrandForwardActivity activity;

  /**
   * These six view fields hold the clickable views so their listeners can be removed in unbind.
   * Three of them are views the activity itself never receives.
   */
  private View addPriceView;

  private View rlJumpNextView;

  private View rlJumpPreviousView;

  private View forwardLlView;

  private View forwardSetView;

  private View forwardStrategyView;

  /**
   * Any missing id or wrong view type throws here, so the layout must contain every id referenced
   * below. The title and toolbar ids come from the hybrid library's R class.
   */
  @UiThread
  public SelectBrandForwardActivity_ViewBinding(final SelectBrandForwardActivity activity,
      View source) {
    this.activity = activity;
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    activity.tvContent = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_content, "field 'tvContent'", TextView.class);
    activity.tvJumpNO = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_jump_no, "field 'tvJumpNO'", TextView.class);
    activity.tv_input_des = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_input_des, "field 'tv_input_des'", TextView.class);
    activity.forward_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_text, "field 'forward_text'", TextView.class);
    activity.tv_tv_forward_previous = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_tv_forward_previous, "field 'tv_tv_forward_previous'", TextView.class);
    // The add-price view is fetched untyped first because it serves both a field and a listener.
    // castView then checks that it is a TextView before the activity field gets it.
    View add_price = Utils.findRequiredView(source, com.prirofen.akapp.R.id.add_price, "field 'add_price' and method 'onClick'");
    activity.add_price = Utils.castView(add_price, com.prirofen.akapp.R.id.add_price, "field 'add_price'", TextView.class);
    addPriceView = add_price;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick only once.
    add_price.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tv_has_forward = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_has_forward, "field 'tv_has_forward'", TextView.class);
    activity.forward_state_ll = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_state_ll, "field 'forward_state_ll'", LinearLayout.class);
    activity.multiImageView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.multiImagView, "field 'multiImageView'", MultiImageView.class);
    // This view stays a plain View with no listener, so it needs no entry among the binder's own
    // fields.
    activity.rlJumpNO = Utils.findRequiredView(source, com.prirofen.akapp.R.id.rl_forward_no, "field 'rlJumpNO'");
    // The chained assignment stores the same view both in the activity field and in the binder
    // field that unbind uses.
    rlJumpNextView = activity.rlJumpNext = Utils.findRequiredView(source, com.prirofen.akapp.R.id.rl_forward_next, "field 'rlJumpNext' and method 'onClick'");
    rlJumpNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    rlJumpPreviousView = activity.rlJumpPrevious = Utils.findRequiredView(source, com.prirofen.akapp.R.id.rl_forward_previous, "field 'rlJumpPrevious' and method 'onClick'");
    rlJumpPreviousView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.fast_recycleView, "field 'recyclerView'", EasyRecyclerView.class);
    activity.shop_add_price = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.shop_add_price, "field 'shop_add_price'", TextView.class);
    activity.forward_icon = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_icon, "field 'forward_icon'", ImageView.class);
    activity.mTemplateRecycleView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recycle_template, "field 'mTemplateRecycleView'", RecyclerView.class);
    // These three views are bound for clicks only and never reach an activity field; the binder
    // field is their only reference here.
    forwardLlView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.forward_ll, "method 'onClick'");
    forwardLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    forwardSetView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.forward_set, "method 'onClick'");
    forwardSetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    forwardStrategyView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.forward_strategy, "method 'onClick'");
    forwardStrategyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  /**
   * Throws if called twice. Removing the listeners stops the views from holding anonymous
   * listeners that capture the activity, which would otherwise keep the activity reachable through
   * the view tree.
   */
  @CallSuper
  public void unbind() {
    SelectBrandForwardActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.tvTitle = null;
    activity.mToolBar = null;
    activity.tvContent = null;
    activity.tvJumpNO = null;
    activity.tv_input_des = null;
    activity.forward_text = null;
    activity.tv_tv_forward_previous = null;
    activity.add_price = null;
    activity.tv_has_forward = null;
    activity.forward_state_ll = null;
    activity.multiImageView = null;
    activity.rlJumpNO = null;
    activity.rlJumpNext = null;
    activity.rlJumpPrevious = null;
    activity.recyclerView = null;
    activity.shop_add_price = null;
    activity.forward_icon = null;
    activity.mTemplateRecycleView = null;

    // Only six views had listeners, so only those six are detached; the other bound views need
    // nothing beyond having their field nulled.
    addPriceView.setOnClickListener(null);
    addPriceView = null;
    rlJumpNextView.setOnClickListener(null);
    rlJumpNextView = null;
    rlJumpPreviousView.setOnClickListener(null);
    rlJumpPreviousView = null;
    forwardLlView.setOnClickListener(null);
    forwardLlView = null;
    forwardSetView.setOnClickListener(null);
    forwardSetView = null;
    forwardStrategyView.setOnClickListener(null);
    forwardStrategyView = null;
  }
}
