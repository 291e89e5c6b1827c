/*
 * Connects SafetyDetectionActivity's annotated fields to views in its inflated layout, and sends
 * clicks on the get-code and next buttons to the activity's onClick. Unbind reverses all of this.
 * Every lookup is required, so a layout missing one of these ids fails during construction rather
 * than later.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class SafetyDetectionActivity_ViewBinding implements Unbinder {
  private SafetyDetectionActivity target;

  private View view7f0a0d8e;

  private View view7f0a01b7;

  @UiThread
  public SafetyDetectionActivity_ViewBinding(final SafetyDetectionActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_number = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tv_user_number'", TextView.class);
    target.tv_user_tel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tv_user_tel'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The get-code view is both the tv_code field and a click source. It is found once, cast to
    // TextView for the field and kept in view7f0a0d8e for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_code'", TextView.class);
    view7f0a0d8e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view7f0a01b7 = view;
    // Debouncing keeps a quick double tap on next from submitting the code twice.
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
    SafetyDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching fields that are
    // already null.
    this.target = null;

    target.mToolBar = null;
    target.tv_user_name = null;
    target.tv_user_number = null;
    target.tv_user_tel = null;
    target.et_code = null;
    target.tv_code = null;

    // The listeners are removed so the buttons stop holding the captured activity after unbinding.
    view7f0a0d8e.setOnClickListener(null);
    view7f0a0d8e = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
