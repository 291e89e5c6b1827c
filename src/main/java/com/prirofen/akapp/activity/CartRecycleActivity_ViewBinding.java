/*
 * Binds a title TextView and a Toolbar onto the CartRecycleActivity passed in and makes the whole
 * root view clickable, forwarding its taps to target.onClick. unbind clears both fields and the
 * listener, and it may run only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class CartRecycleActivity_ViewBinding implements Unbinder {
  private CartRecycleActivity target;

  /**
   * Holds the root view itself so unbind can detach its listener.
   */
  private View rootView;

  @UiThread
  public CartRecycleActivity_ViewBinding(final CartRecycleActivity target, View view) {
    this.target = target;

    // Both ids are read from the imported library R class, and a missing or mistyped view throws
    // here.
    target.mTitleText = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // The root view itself handles clicks
    View clickView = view;
    rootView = clickView;
    // The listener sits on the root, so a tap in it that no child consumes reaches onClick with v
    // being the root.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartRecycleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mToolBar = null;

    // Removing the listener drops its captured target, so the root view no longer keeps the
    // activity reachable.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
