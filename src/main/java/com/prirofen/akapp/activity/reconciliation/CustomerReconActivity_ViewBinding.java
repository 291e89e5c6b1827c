/*
 * Fills CustomerReconActivity's view fields from the given source view and sends clicks from four
 * views to the activity's single onClick through debouncing listeners. Each lookup is required, so
 * a layout missing any of these ids fails in the constructor rather than leaving a null field. The
 * four clickable views are also kept in this object's own fields because unbind needs them to
 * detach the listeners. unbind nulls the target and every field it set, then clears those
 * listeners, and a repeated call returns at once.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelvalor.android.weight.datepicker.wheelview.WheelView;

/**
 * 客户对账
 */
public class CustomerReconActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * unbound.
   */
  private CustomerReconActivity target;

  /**
   * Each of these four views is held only so unbind can remove the click listener attached in the
   * constructor.
   */
  private View view2131297445;

  private View view2131297444;

  private View view2131297466;

  private View view2131296488;

  @UiThread
  public CustomerReconActivity_ViewBinding(final CustomerReconActivity target, View source) {
    this.target = target;

    // Scratch local reused for each view that needs both a field and a click listener, or only a
    // listener.
    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.live_recyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'live_recyclerView'", EasyRecyclerView.class);
    target.choose_activity_tv = Utils.findRequiredViewAsType(source, R.id.choose_activity_tv, "field 'choose_activity_tv'", TextView.class);
    target.search_pop_edit = Utils.findRequiredViewAsType(source, R.id.search_pop_edit, "field 'search_pop_edit'", ClearEditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.statement_account_gv = Utils.findRequiredViewAsType(source, R.id.statement_account_gv, "field 'statement_account_gv'", GridView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source,
        R.id.customer_recon_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", LinearLayout.class);
    target.ll_select_begin_time = Utils.findRequiredViewAsType(source, R.id.ll_select_begin_time, "field 'll_select_begin_time'", LinearLayout.class);
    // The error text names both the field and the onClick method, so a missing view reports every
    // use that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_select_begin_time, "field 'tv_select_begin_time' and method 'onClick'");
    target.tv_select_begin_time = Utils.castView(view, R.id.tv_select_begin_time, "field 'tv_select_begin_time'", TextView.class);
    view2131297445 = view;
    // The debouncing listener stops rapid repeat taps from reaching onClick more than once at a
    // time; all four listeners call the same onClick, which has to tell the views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_select_end_time = Utils.findRequiredViewAsType(source, R.id.ll_select_end_time, "field 'll_select_end_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_end_time, "field 'tv_select_end_time' and method 'onClick'");
    target.tv_select_end_time = Utils.castView(view, R.id.tv_select_end_time, "field 'tv_select_end_time'", TextView.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select_time_zhi = Utils.findRequiredViewAsType(source, R.id.tv_select_time_zhi, "field 'tv_select_time_zhi'", TextView.class);
    // These two are assigned as plain View with no cast, so any view type with this id is
    // accepted.
    target.tv_select_begin_time_line = Utils.findRequiredView(source, R.id.tv_select_begin_time_line, "field 'tv_select_begin_time_line'");
    target.tv_select_end_time_line = Utils.findRequiredView(source, R.id.tv_select_end_time_line, "field 'tv_select_end_time_line'");
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.down_by_day_iv = Utils.findRequiredViewAsType(source, R.id.down_by_day_iv, "field 'down_by_day_iv'", ImageView.class);
    target.down_by_day_tv = Utils.findRequiredViewAsType(source, R.id.down_by_day_tv, "field 'down_by_day_tv'", TextView.class);
    target.down_by_month_iv = Utils.findRequiredViewAsType(source, R.id.down_by_month_iv, "field 'down_by_month_iv'", ImageView.class);
    target.down_by_month_tv = Utils.findRequiredViewAsType(source, R.id.down_by_month_tv, "field 'down_by_month_tv'", TextView.class);
    // The confirm button gets no field, only a click listener, and the same holds for btn_right
    // below.
    view = Utils.findRequiredView(source, R.id.btn_select_confirm, "method 'onClick'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerReconActivity target = this.target;
    // Without this guard a second unbind would reach the listener views after they were set to
    // null and throw.
    if (target == null) return;
    this.target = null;

    target.mToolBar = null;
    target.live_recyclerView = null;
    target.choose_activity_tv = null;
    target.search_pop_edit = null;
    target.tv_search = null;
    target.statement_account_gv = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.ll_select_begin_time = null;
    target.tv_select_begin_time = null;
    target.ll_select_end_time = null;
    target.tv_select_end_time = null;
    target.tv_select_time_zhi = null;
    target.tv_select_begin_time_line = null;
    target.tv_select_end_time_line = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.sure_btn = null;
    target.down_by_day_iv = null;
    target.down_by_day_tv = null;
    target.down_by_month_iv = null;
    target.down_by_month_tv = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
  }
}
