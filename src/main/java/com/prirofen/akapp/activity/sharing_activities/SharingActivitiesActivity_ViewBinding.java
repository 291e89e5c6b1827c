/*
 * Wires SharingActivitiesActivity's toolbar, tabLayout and viewPager fields to views found in
 * source. It also routes clicks on tv_right to target.onClick. unbind clears those fields and the
 * listener; calling it a second time throws.
 */
package com.prirofen.akapp.activity.sharing_activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.tablayout.TabLayout;

public class SharingActivitiesActivity_ViewBinding implements Unbinder {
  private SharingActivitiesActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f0a0e18;

  @UiThread
  public SharingActivitiesActivity_ViewBinding(final SharingActivitiesActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the field, if the layout lacks the id or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view7f0a0e18 = view;
    // The debouncing listener ignores clicks that arrive while a previous one is still being
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    view7f0a0e18.setOnClickListener(null);
    view7f0a0e18 = null;
  }
}
