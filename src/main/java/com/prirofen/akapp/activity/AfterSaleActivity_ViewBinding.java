/*
 * Connects an AfterSaleActivity to the views of its layout and later disconnects it, through
 * ButterKnife's Unbinder interface. The constructor looks up each required view under the given
 * source view and stores it in a field of the activity. For six of these views it also keeps the
 * view in a private field here and attaches a click listener that passes the clicked view to the
 * activity's onClick. unbind may run only once, after the constructor: it nulls the activity
 * fields, removes the listeners and drops the kept views.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value is how a second unbind is
   * detected.
   */
  private AfterSaleActivity target;

  private View view7f0a01c2;

  private View view7f0a00a4;

  private View view7f0a00a6;

  private View view7f0a00a5;

  private View view7f0a00a7;

  private View view7f0a00a8;

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // The view is looked up once as a plain View, so the same object can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mRightButton' and method 'onClick'");
    target.mRightButton = Utils.castView(view, R.id.btn_right, "field 'mRightButton'", Button.class);
    view7f0a01c2 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLinearLayout = Utils.findRequiredViewAsType(source, R.id.after_sale_tab_layout, "field 'mTabLinearLayout'", LinearLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTabLine = Utils.findRequiredView(source, R.id.after_sale_tab_line, "field 'mTabLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // The five type tabs below repeat the steps used for the right button, each with its own kept
    // view. All of them call the one onClick with the tapped view.
    view = Utils.findRequiredView(source, R.id.aftersale_type_all, "field 'typeAllText' and method 'onClick'");
    target.typeAllText = Utils.castView(view, R.id.aftersale_type_all, "field 'typeAllText'", TextView.class);
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aftersale_type_quehuo, "field 'typeQuehuoText' and method 'onClick'");
    target.typeQuehuoText = Utils.castView(view, R.id.aftersale_type_quehuo, "field 'typeQuehuoText'", TextView.class);
    view7f0a00a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aftersale_type_cancel, "field 'typeCancelText' and method 'onClick'");
    target.typeCancelText = Utils.castView(view, R.id.aftersale_type_cancel, "field 'typeCancelText'", TextView.class);
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aftersale_type_tuihuo, "field 'typeTuihuoText' and method 'onClick'");
    target.typeTuihuoText = Utils.castView(view, R.id.aftersale_type_tuihuo, "field 'typeTuihuoText'", TextView.class);
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aftersale_type_yituihuo, "field 'typeYituihuoText' and method 'onClick'");
    target.typeYituihuoText = Utils.castView(view, R.id.aftersale_type_yituihuo, "field 'typeYituihuoText'", TextView.class);
    view7f0a00a8 = view;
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
    // The field is read into a local first so this.target can be cleared before the views are
    // released, and any later call then fails at the null check.
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds none of the bound views.
    target.mToolBar = null;
    target.mRightButton = null;
    target.mTabLinearLayout = null;
    target.mLine = null;
    target.mTabLine = null;
    target.recyclerView = null;
    target.typeAllText = null;
    target.typeQuehuoText = null;
    target.typeCancelText = null;
    target.typeTuihuoText = null;
    target.typeYituihuoText = null;

    // Each listener refers to the activity, so removing it stops the views from keeping the
    // activity reachable.
    view7f0a01c2.setOnClickListener(null);
    view7f0a01c2 = null;
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
  }
}
