/*
 * Connects a DiscoverFragment to the views of its layout, filling its toolbar, button, search,
 * panel, image and spacer fields from one source view. The toolbar id comes from the hybrid
 * library's R class, which is the one imported. Every other id comes from the app's own R class
 * and is written out in full. unbind() reverses each assignment and can succeed only once for a
 * given binding instance.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the inflated layout or the view has
    // another class. For example, btn_left must be an ImageButton in this layout.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mButtonLeft = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.btn_left, "field 'mButtonLeft'", ImageButton.class);
    target.mButtonRight = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.btn_right, "field 'mButtonRight'", ImageButton.class);
    target.discover_input_search = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.discover_input_search, "field 'discover_input_search'", LinearLayout.class);
    target.clear_member = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.clear_member, "field 'clear_member'", LinearLayout.class);
    target.mExit = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.exit_app_btn, "field 'mExit'", Button.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.top_img, "field 'topImg'", ImageView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.search_hint, "field 'searchHint'", TextView.class);
    // gapView is a plain View, so no cast is applied. A missing gap view still throws.
    target.gapView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.gap, "field 'gapView'");
    target.mSearchIcon = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.search_left_icon, "field 'mSearchIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // The null check guards against a repeat unbind(). The first call sets this.target to null, so
    // any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. After this the fragment holds no view
    // references from this binding.
    target.mToolBar = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.discover_input_search = null;
    target.clear_member = null;
    target.mExit = null;
    target.titleLayout = null;
    target.topImg = null;
    target.searchHint = null;
    target.gapView = null;
    target.mSearchIcon = null;
  }
}
