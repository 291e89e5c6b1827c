/*
 * Binds a FootView to the views inside its source layout. The constructor stores eighteen
 * looked-up views into the target's fields. It also attaches click listeners to the go-to-top
 * button and five footer tab containers, and all six forward to target.onClick. The six clicked
 * views are also kept in this object's own fields, because unbind needs them to detach those
 * listeners after it has nulled the target's fields. Construction and unbind run on the UI thread,
 * and unbind succeeds only once per binding.
 */
package com.prirofen.akapp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class FootView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private FootView target;

  /**
   * These six references exist so unbind can clear each view's click listener; the five tab
   * containers have no matching field on FootView.
   */
  private View goToTopView;

  private View homeFootView;

  private View msgFootView;

  private View findFootView;

  private View cartFootView;

  private View myFootView;

  /**
   * source must contain every id used below; findRequiredView throws when a clickable id is
   * missing, so the binding fails at construction rather than on first click.
   */
  @UiThread
  public FootView_ViewBinding(final FootView target, View source) {
    this.target = target;

    View view;
    target.root_img = Utils.d(source, R.id.root_img, "field 'root_img'", ImageView.class);
    target.ivHome = Utils.d(source, R.id.iv_home_foot, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.d(source, R.id.tv_home_foot, "field 'tvHome'", TextView.class);
    target.home_tips = Utils.d(source, R.id.iv_home_tips, "field 'home_tips'", ImageView.class);
    target.ivMsg = Utils.d(source, R.id.iv_msg_foot, "field 'ivMsg'", ImageView.class);
    target.tvMsg = Utils.d(source, R.id.tv_msg_foot, "field 'tvMsg'", TextView.class);
    target.msg_tips = Utils.d(source, R.id.iv_msg_tips, "field 'msg_tips'", ImageView.class);
    target.ivFind = Utils.d(source, R.id.iv_find_foot, "field 'ivFind'", ImageView.class);
    target.tvFind = Utils.d(source, R.id.tv_find_foot, "field 'tvFind'", TextView.class);
    target.find_tips = Utils.d(source, R.id.iv_find_tips, "field 'find_tips'", ImageView.class);
    target.ivCart = Utils.d(source, R.id.iv_cart_foot, "field 'ivCart'", ImageView.class);
    target.tvCart = Utils.d(source, R.id.tv_cart_foot, "field 'tvCart'", TextView.class);
    target.cart_tips = Utils.d(source, R.id.iv_cart_tips, "field 'cart_tips'", ImageView.class);
    target.unread_count = Utils.d(source, R.id.unread_count, "field 'unread_count'", TextView.class);
    target.ivMy = Utils.d(source, R.id.iv_my_foot, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.d(source, R.id.tv_my_foot, "field 'tvMy'", TextView.class);
    target.my_tips = Utils.d(source, R.id.iv_my_tips, "field 'my_tips'", ImageView.class);
    // go_to_top is both a field and a click target, so it is looked up once and that same view is
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.go_to_top, "field 'mGoToTop' and method 'onClick'");
    target.mGoToTop = Utils.b(view, R.id.go_to_top, "field 'mGoToTop'", ImageView.class);
    goToTopView = view;
    // Butterknife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target.onClick receives the clicked view, and its id is what tells the six click sources
        // apart.
        target.onClick(v);
      }
    });
    // The tab containers are click targets only: they are found and kept here but never stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.ll_home_foot, "method 'onClick'");
    homeFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_foot, "method 'onClick'");
    msgFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_foot, "method 'onClick'");
    findFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart_foot, "method 'onClick'");
    cartFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_foot, "method 'onClick'");
    myFootView = view;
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
    FootView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_img = null;
    target.ivHome = null;
    target.tvHome = null;
    target.home_tips = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.msg_tips = null;
    target.ivFind = null;
    target.tvFind = null;
    target.find_tips = null;
    target.ivCart = null;
    target.tvCart = null;
    target.cart_tips = null;
    target.unread_count = null;
    target.ivMy = null;
    target.tvMy = null;
    target.my_tips = null;
    target.mGoToTop = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // FootView reachable.
    goToTopView.setOnClickListener(null);
    goToTopView = null;
    homeFootView.setOnClickListener(null);
    homeFootView = null;
    msgFootView.setOnClickListener(null);
    msgFootView = null;
    findFootView.setOnClickListener(null);
    findFootView = null;
    cartFootView.setOnClickListener(null);
    cartFootView = null;
    myFootView.setOnClickListener(null);
    myFootView = null;
  }
}
