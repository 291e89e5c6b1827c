/*
 * Finds four required views by id in a source view, casts each to its declared type and stores it
 * in a MySalesBillActivity field. unbind() later nulls those fields and can succeed only once per
 * binding object.
 */
package com.prirofen.akapp.activity.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.google.android.material.tabs.TabLayout;

public class MySalesBillActivity_ViewBinding implements Unbinder {
  private MySalesBillActivity target;

  @UiThread
  public MySalesBillActivity_ViewBinding(MySalesBillActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another class, and the quoted field
    // name is used in that failure message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTvBusinessTips = Utils.findRequiredViewAsType(source, R.id.tv_business_top_tips, "field 'mTvBusinessTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalesBillActivity target = this.target;
    // After the first unbind() the stored target is null, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tableLayout = null;
    target.mToolBar = null;
    target.mTvBusinessTips = null;
  }
}
