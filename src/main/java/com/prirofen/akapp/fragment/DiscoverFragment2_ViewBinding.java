/*
 * Binds the views of a DiscoverFragment2's layout to the fragment's fields and clears them again.
 * The constructor looks up each view under the given source view by id and assigns it straight
 * onto the target fragment. unbind() is the only way back: it nulls every field it set and drops
 * its own reference to the fragment, so it can run once per binding.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class DiscoverFragment2_ViewBinding implements Unbinder {
  private DiscoverFragment2 target;

  @UiThread
  public DiscoverFragment2_ViewBinding(DiscoverFragment2 target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if no view with this id exists under source, or if the
    // view is not of the requested class. The quoted field text appears in that error message.
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mButtonBack'", ImageView.class);
    target.mButtonLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mButtonLeft'", TextView.class);
    target.mButtonRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mButtonRight'", TextView.class);
    target.discover_input_search = Utils.findRequiredViewAsType(source, R.id.discover_input_search, "field 'discover_input_search'", TextView.class);
    target.clear_member = Utils.findRequiredViewAsType(source, R.id.clear_member, "field 'clear_member'", LinearLayout.class);
    target.mExit = Utils.findRequiredViewAsType(source, R.id.exit_app_btn, "field 'mExit'", Button.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    // gapView is declared as a plain View, so it is looked up without a type cast.
    target.gapView = Utils.findRequiredView(source, R.id.gap, "field 'gapView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment2 target = this.target;
    // this.target is cleared before the fields are, so a second unbind() call lands here and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being
    // discarded.
    target.mButtonBack = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.discover_input_search = null;
    target.clear_member = null;
    target.mExit = null;
    target.titleLayout = null;
    target.topImg = null;
    target.gapView = null;
  }
}
