/*
 * ButterKnife binding for MainActivity: the constructor finds footView in the given view tree, and
 * unbind clears it again. unbind can run only once per binding.
 */
package com.prirofen.akapp.business.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.widget.FootView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // If no view has R.id.footView, or it is not a FootView, this throws, so the layout must
    // contain one.
    target.footView = Utils.findRequiredViewAsType(source, R.id.footView, "field 'footView'", FootView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footView = null;
  }
}
