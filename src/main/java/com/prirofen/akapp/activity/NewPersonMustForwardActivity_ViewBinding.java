/*
 * Assigns NewPersonMustForwardActivity's toolbar field from the inflated layout and clears it
 * again on unbind, which throws if called a second time.
 */
package com.prirofen.akapp.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class NewPersonMustForwardActivity_ViewBinding implements Unbinder {
  private NewPersonMustForwardActivity target;

  @UiThread
  public NewPersonMustForwardActivity_ViewBinding(NewPersonMustForwardActivity target,
      View source) {
    this.target = target;

    // Uses the hybrid library's toolbar ID; this throws if the layout lacks that view or it isn't
    // a Toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewPersonMustForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
