/*
 * Wires RegistrationProtocolActivity's annotated fields and click handler to views in the inflated
 * layout, and undoes that wiring on unbind. The constructor must run on the UI thread after the
 * layout exists, because every lookup requires its view to be present.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class RegistrationProtocolActivity_ViewBinding implements Unbinder {
  private RegistrationProtocolActivity target;

  /**
   * Holds the cancel button so unbind can clear its listener; the next field does the same for the
   * confirm button.
   */
  private View view7f0a09e6;

  private View view7f0a09e7;

  @UiThread
  public RegistrationProtocolActivity_ViewBinding(final RegistrationProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registration_protocol_cancel, "method 'onClick'");
    view7f0a09e6 = view;
    // Both buttons route to the same onClick, which tells them apart by view id. The debouncing
    // listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_protocol_confirm, "method 'onClick'");
    view7f0a09e7 = view;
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
    RegistrationProtocolActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.webView = null;
    target.btn_right = null;

    view7f0a09e6.setOnClickListener(null);
    view7f0a09e6 = null;
    view7f0a09e7.setOnClickListener(null);
    view7f0a09e7 = null;
  }
}
