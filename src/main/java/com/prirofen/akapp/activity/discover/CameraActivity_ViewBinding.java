/*
 * Binds CameraActivity's toolbar, permission-help layout, photo image, right-hand button and title
 * bar from a source view by id, and unbind() nulls them all. Each binding object can be unbound
 * only once.
 */
package com.prirofen.akapp.activity.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // Uses findRequiredView without a type, so how_get_permission_layout gets a plain View and any
    // widget class with this id is accepted.
    target.how_get_permission_layout = Utils.findRequiredView(source, R.id.how_get_permission_layout, "field 'how_get_permission_layout'");
    target.photo_img = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photo_img'", ImageView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Throws on a repeated call, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.how_get_permission_layout = null;
    target.photo_img = null;
    target.btn_right = null;
    target.rl_title = null;
  }
}
