/*
 * Binds MainActivity's list, drawer, pager, tab, search and footer views from a layout through
 * ButterKnife's Utils, and routes clicks on three views to the activity's single onClick. The
 * constructor assigns each activity field and keeps the three clickable views in fields of its
 * own. unbind clears the target reference and every activity field, then detaches the listeners
 * through those kept views. unbind works only once, because a second call finds target already
 * null and throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.prirofen.akapp.widget.FootView;
import com.prirofen.akapp.widget.tablayout.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these three fields holds a clickable view so that unbind can remove its listener
   * without relying on the activity's fields. platform_qualification has no activity field at all,
   * so its field here is the only reference to that view.
   */
  private View viewGoToUp;

  private View viewCloseDrawerlayout;

  private View viewPlatformQualification;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.brandListView = Utils.findRequiredViewAsType(source, R.id.brand_listview, "field 'brandListView'", ListView.class);
    target.trailerListView = Utils.findRequiredViewAsType(source, R.id.trailer_listview, "field 'trailerListView'", ListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_na, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.brand_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_tablayout, "field 'tabLayout'", TabLayout.class);
    // The view is looked up once and then cast, so the ImageView field and the listener share one
    // instance, and findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.go_to_up, "field 'go_to_up' and method 'onClick'");
    target.go_to_up = Utils.castView(view, R.id.go_to_up, "field 'go_to_up'", ImageView.class);
    viewGoToUp = view;
    // All three listeners forward to the same target.onClick and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_live_et = Utils.findRequiredViewAsType(source, R.id.search_live_et, "field 'search_live_et'", ClearEditText.class);
    target.activity_main_ll = Utils.findRequiredViewAsType(source, R.id.activity_main_ll, "field 'activity_main_ll'", LinearLayout.class);
    target.head_title_side = Utils.findRequiredViewAsType(source, R.id.head_title_side, "field 'head_title_side'", LinearLayout.class);
    // This view is stored as a plain View with no type check, since no class is given to the
    // lookup.
    target.head_view_line = Utils.findRequiredView(source, R.id.head_view_line, "field 'head_view_line'");
    view = Utils.findRequiredView(source, R.id.close_drawerlayout, "field 'close_drawerlayout' and method 'onClick'");
    target.close_drawerlayout = Utils.castView(view, R.id.close_drawerlayout, "field 'close_drawerlayout'", ImageView.class);
    viewCloseDrawerlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.footView = Utils.findRequiredViewAsType(source, R.id.footView, "field 'footView'", FootView.class);
    // Only a listener is bound for this view, and the activity receives no field for it.
    view = Utils.findRequiredView(source, R.id.platform_qualification, "method 'onClick'");
    viewPlatformQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.brandListView = null;
    target.trailerListView = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.go_to_up = null;
    target.search_live_et = null;
    target.activity_main_ll = null;
    target.head_title_side = null;
    target.head_view_line = null;
    target.close_drawerlayout = null;
    target.footView = null;

    // The listeners are removed through the kept views because the activity fields were just
    // nulled, and platform_qualification was never stored on the activity.
    viewGoToUp.setOnClickListener(null);
    viewGoToUp = null;
    viewCloseDrawerlayout.setOnClickListener(null);
    viewCloseDrawerlayout = null;
    viewPlatformQualification.setOnClickListener(null);
    viewPlatformQualification = null;
  }
}
