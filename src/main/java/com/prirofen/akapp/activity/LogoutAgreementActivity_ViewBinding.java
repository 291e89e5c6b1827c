/*
 * Binds the toolbar and WebView of LogoutAgreementActivity and sends taps on the agree button to
 * its onClick through a debouncing listener. The button is not stored in the activity; agreeView
 * is kept only so unbind can remove the listener. unbind clears both fields and the listener, and
 * it throws if called a second time.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class LogoutAgreementActivity_ViewBinding implements Unbinder {
  private LogoutAgreementActivity target;

  private View agreeView;

  @UiThread
  public LogoutAgreementActivity_ViewBinding(final LogoutAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAgreementActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.webView = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
