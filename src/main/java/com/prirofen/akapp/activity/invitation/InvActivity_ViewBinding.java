/*
 * Binds an InvActivity's toolbar, text view, QR image and scroll view fields from a source view,
 * and routes clicks on the bottomLayout view to the activity's onClick. unbind undoes this: it
 * nulls the fields, detaches the click listener and throws if called twice.
 */
package com.prirofen.akapp.activity.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class InvActivity_ViewBinding implements Unbinder {
  private InvActivity target;

  /**
   * The activity never receives this view; it is kept only so unbind can remove the click
   * listener.
   */
  private View bottomLayoutView;

  @UiThread
  public InvActivity_ViewBinding(final InvActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.invTextView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.invTextView, "field 'invTextView'", TextView.class);
    target.qr_iv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.qr_iv, "field 'qr_iv'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    View view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.bottomLayout, "method 'onClick'");
    bottomLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before it calls doClick, which then
    // forwards the view to the activity.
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
    InvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.invTextView = null;
    target.qr_iv = null;
    target.scrollView = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
