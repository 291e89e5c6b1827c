/*
 * Connects NewMySalesBillActivity's view fields to its inflated layout. The constructor looks up
 * each view by id in the source view and writes it into the target's field. unbind() nulls the
 * same fields and drops the target reference.
 */
package com.prirofen.akapp.activity.bill.refactor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.ScrollControlViewPager;
import com.prirofen.akapp.widget.tablayout.TabLayout;

/**
 * Binds five required views. viewPager must be a ScrollControlViewPager and tableLayout the app's own
 * TabLayout type.
 */
public class NewMySalesBillActivity_ViewBinding implements Unbinder {
  private NewMySalesBillActivity target;

  @UiThread
  public NewMySalesBillActivity_ViewBinding(NewMySalesBillActivity target, View source) {
    this.target = target;

    // A view with this id but another class makes the lookup fail, so the layout must use exactly
    // these widget types.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollControlViewPager.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvHistoryBusiness = Utils.findRequiredViewAsType(source, R.id.tv_history_business, "field 'tvHistoryBusiness'", TextView.class);
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMySalesBillActivity target = this.target;
    // Because the first call clears the target, a repeated unbind() throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tableLayout = null;
    target.mToolBar = null;
    target.tvHistoryBusiness = null;
    target.tvTopTips = null;
  }
}
