/*
 * Connects LogoutActivity's annotated fields to views in the given layout and sends taps on the
 * unregister view to its onClick. The constructor fills all four fields and fails if a required
 * view is missing or has the wrong type. It keeps the unregister view so that unbind can detach
 * its listener. unbind nulls every bound field and the listener, and it may run only once, because
 * a second call throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View unregisterClickView;

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_logout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.unregister, "field 'unregister' and method 'onClick'");
    target.unregister = Utils.castView(view, R.id.unregister, "field 'unregister'", TextView.class);
    unregisterClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double press reaches onClick
    // once.
    unregisterClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.unregister_refund = Utils.findRequiredViewAsType(source, R.id.unregister_refund, "field 'unregister_refund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.unregister = null;
    target.unregister_refund = null;

    unregisterClickView.setOnClickListener(null);
    unregisterClickView = null;
  }
}
