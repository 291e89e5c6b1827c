/*
 * Connects a StateMentActivity to its layout: the constructor looks up the toolbar, content text
 * and progress bar into the activity's fields, and sends clicks on the content text and on the
 * preview and share options to the activity's one onClick. The three clicked views are also kept
 * here so unbind can remove their listeners; unbind must come after the constructor and only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class StateMentActivity_ViewBinding implements Unbinder {
  private StateMentActivity target;

  /**
   * Clicked views, held only so unbind can detach their listeners; view7f0a029c is the same object
   * as content_tv.
   */
  private View view7f0a029c;

  private View view7f0a0af7;

  private View view7f0a0afa;

  @UiThread
  public StateMentActivity_ViewBinding(final StateMentActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws IllegalStateException naming the quoted field, so layout
    // mismatches fail here rather than as later null dereferences.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.content_tv, "field 'content_tv' and method 'onClick'");
    target.content_tv = Utils.castView(view, R.id.content_tv, "field 'content_tv'", TextView.class);
    view7f0a029c = view;
    // All three listeners forward to the same target.onClick, so the activity tells the views
    // apart only through v; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", ProgressBar.class);
    // The preview and share views get a listener only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.setting_option_preview, "method 'onClick'");
    view7f0a0af7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_option_share, "method 'onClick'");
    view7f0a0afa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StateMentActivity target = this.target;
    // Nulling this.target right after the check makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.content_tv = null;
    target.progressbar = null;

    // Removing the listeners drops their captured activity reference from the views.
    view7f0a029c.setOnClickListener(null);
    view7f0a029c = null;
    view7f0a0af7.setOnClickListener(null);
    view7f0a0af7 = null;
    view7f0a0afa.setOnClickListener(null);
    view7f0a0afa = null;
  }
}
