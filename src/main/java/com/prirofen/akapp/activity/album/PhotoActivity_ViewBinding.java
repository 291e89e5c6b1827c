/*
 * Links PhotoActivity's toolbar, grid view and three text views to views found by id under a
 * source view, and later clears them. The constructor sets every field at once. unbind nulls the
 * stored target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.prirofen.akapp.activity.album;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'gv'", GridView.class);
    target.choose_dir = Utils.findRequiredViewAsType(source, R.id.choose_dir, "field 'choose_dir'", TextView.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", TextView.class);
    target.preview_tv = Utils.findRequiredViewAsType(source, R.id.preview_tv, "field 'preview_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.gv = null;
    target.choose_dir = null;
    target.btn_sure = null;
    target.preview_tv = null;
  }
}
