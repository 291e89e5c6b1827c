/*
 * Assigns a SearchActivity's drawer layout, its filter container and the top image from the given
 * root view, throwing at bind time if any id is missing. No click listeners are set, so unbind
 * only nulls these fields.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mScreeningFl = Utils.findRequiredViewAsType(source, R.id.screen_framelayout, "field 'mScreeningFl'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.search_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreeningFl = null;
    target.mDrawerLayout = null;
    target.topImg = null;
  }
}
