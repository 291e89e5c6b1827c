/*
 * Binds the send-video screen's views into the fields of a SendVideoActivity and clears them
 * again. The constructor looks up each view by id in the source view and casts it, throwing if a
 * view is missing or has the wrong type. unbind later nulls the same fields, so it must run after
 * the constructor, and a second call throws.
 */
package com.prirofen.akapp.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class SendVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private SendVideoActivity target;

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target, View source) {
    this.target = target;

    target.title_et = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'title_et'", EditText.class);
    target.choose_video_iv = Utils.findRequiredViewAsType(source, R.id.choose_video_iv, "field 'choose_video_iv'", ImageView.class);
    target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationTv'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.send_text_et = Utils.findRequiredViewAsType(source, R.id.send_text_et, "field 'send_text_et'", EditText.class);
    // Unlike the other ids, which come from this app's R class, the toolbar id is taken from the
    // hybrid library's R class.
    target.mToolBar = Utils.findRequiredViewAsType(source, com.prirofen.lib.hybrid.R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.textCount, "field 'textCount'", TextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVideoActivity target = this.target;
    // The field is copied to a local and then nulled before any field is cleared, so a second
    // unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_et = null;
    target.choose_video_iv = null;
    target.delete_iv = null;
    target.durationTv = null;
    target.image = null;
    target.send_text_et = null;
    target.mToolBar = null;
    target.textCount = null;
    target.video_layout = null;
  }
}
