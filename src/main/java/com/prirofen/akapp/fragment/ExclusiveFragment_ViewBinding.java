/*
 * Each of the three lookups fails with its field's name when the id is missing or the view has
 * another type, so a layout change shows up as soon as the binding is built. unbind clears the
 * target first and then the fields, so a second call throws. @CallSuper obliges any overriding
 * unbind to call this one.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.tablayout.TabLayout;

/**
 * Binds ExclusiveFragment's sub-category tabs, their pager and the error view that retries.
 */
public class ExclusiveFragment_ViewBinding implements Unbinder {
  private ExclusiveFragment target;

  @UiThread
  public ExclusiveFragment_ViewBinding(ExclusiveFragment target, View source) {
    this.target = target;

    target.mExclusiveTabLayout = Utils.findRequiredViewAsType(source, R.id.exclusive_tab_layout, "field 'mExclusiveTabLayout'", TabLayout.class);
    target.mExclusiveViewPager = Utils.findRequiredViewAsType(source, R.id.exclusive_view_pager, "field 'mExclusiveViewPager'", ViewPager.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.tv_error_view, "field 'mErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExclusiveTabLayout = null;
    target.mExclusiveViewPager = null;
    target.mErrorView = null;
  }
}
