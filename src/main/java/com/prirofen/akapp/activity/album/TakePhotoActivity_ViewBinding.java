/*
 * Binds the toolbar and the photo image of TakePhotoActivity in the ButterKnife pattern; unbind
 * clears both fields and throws if called again.
 */
package com.prirofen.akapp.activity.album;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // Here the imported R is the hybrid library's, so the app's own id has to be fully qualified.
    target.photo_img = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.photo_img, "field 'photo_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.photo_img = null;
  }
}
