/*
 * Binds the invitation screen's views from a root view into fields of InvitationFriendActivity1
 * and sends taps on the bottom layout to its onClick, using Butter Knife helpers. unbind reverses
 * this and may run only once per binding.
 */
package com.prirofen.akapp.activity.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class InvitationFriendActivity1_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private InvitationFriendActivity1 target;

  /**
   * Kept only so unbind can remove its listener, since the activity has no field for this view.
   */
  private View viewBottomLayout;

  @UiThread
  public InvitationFriendActivity1_ViewBinding(final InvitationFriendActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the quoted text names the field in
    // that error. The toolbar id comes from the library's R, the rest from the app's.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.invTextView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.invTextView, "field 'invTextView'", TextView.class);
    target.qr_iv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.qr_iv, "field 'qr_iv'", ImageView.class);
    target.mInviteNow = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.invite_now, "field 'mInviteNow'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.bottomLayout, "method 'onClick'");
    viewBottomLayout = view;
    // Debounced so rapid repeat taps collapse into one call. The listener captures target, so
    // unbind detaches it.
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
    InvitationFriendActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.mToolBar = null;
    target.invTextView = null;
    target.qr_iv = null;
    target.mInviteNow = null;
    target.scrollView = null;
    target.content_layout = null;

    viewBottomLayout.setOnClickListener(null);
    viewBottomLayout = null;
  }
}
