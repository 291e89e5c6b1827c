/*
 * Wires a WebViewActivity to views inside a root view. The constructor looks up the toolbar, two
 * text buttons and an image by resource id, assigns them to the activity's fields, and sends
 * clicks on both buttons to the activity's single onClick. The two button views are also kept here
 * so unbind can detach their listeners later. unbind clears the activity fields and listeners, and
 * works only once per binding.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Held only so unbind can remove the click listener from the btn_right view; view7f0a01b0 does
   * the same for btn_experience_now.
   */
  private View view7f0a01c2;

  private View view7f0a01b0;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    view7f0a01c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_experience_now, "field 'btn_experience_now' and method 'onClick'");
    target.btn_experience_now = Utils.castView(view, R.id.btn_experience_now, "field 'btn_experience_now'", TextView.class);
    view7f0a01b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_right = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'image_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing makes a second unbind call fail the check above instead of
    // running again.
    this.target = null;

    target.mToolBar = null;
    target.btn_right = null;
    target.btn_experience_now = null;
    target.image_right = null;

    view7f0a01c2.setOnClickListener(null);
    view7f0a01c2 = null;
    view7f0a01b0.setOnClickListener(null);
    view7f0a01b0 = null;
  }
}
