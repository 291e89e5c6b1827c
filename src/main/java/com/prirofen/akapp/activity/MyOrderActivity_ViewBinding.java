/*
 * Connects MyOrderActivity's view fields to the views in its inflated layout and sends clicks on
 * twelve views to the activity's single onClick method. The constructor looks up each view in
 * source by resource ID, casts it to the field's declared type and stores it on target. For each
 * clickable view it also keeps the view in a private field of this class. unbind reverses the
 * binding: it clears every target field, then detaches each stored listener, and it can succeed
 * only once per binding.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridalix.android.library.kit.widget.ClearEditText;
import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelvalor.android.weight.datepicker.wheelview.WheelView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MyOrderActivity target;

  /**
   * Each of these View fields holds one view that received a click listener, so unbind can remove
   * it later; they are written only by the constructor and read only by unbind.
   */
  private View viewSelectConfirm;

  private View viewSelectAll;

  private View viewOrderTypeSelect;

  private View viewSelectByBrand;

  private View viewSelectByDay;

  private View viewSelectByMonth;

  private View viewRight;

  private View viewSelectEndTime;

  private View viewSelectBeginTime;

  private View viewTipsClose;

  private View viewInputSearch;

  private View viewCommandTotal;

  /**
   * Must run on the UI thread. If source lacks an ID, findRequiredView throws
   * IllegalStateException, and a view of the wrong class makes the cast throw as well. A layout
   * that doesn't match the activity therefore fails here at bind time, not later as a null field.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: found once, cast into the target field, saved for unbind,
    // then given a listener.
    View view;
    // The toolbar ID comes from the hybrid library's R class, while every other ID below comes
    // from the app's own R class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.order_recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_recyclerView, "field 'order_recyclerView'", EasyRecyclerView.class);
    target.order_type_state = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_type_state, "field 'order_type_state'", TextView.class);
    // The description names both the field and the method, so the exception for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.order_type_select, "field 'order_type_select' and method 'onClick'");
    target.order_type_select = Utils.castView(view, com.prirofen.akapp.R.id.order_type_select, "field 'order_type_select'", TextView.class);
    viewOrderTypeSelect = view;
    // Every listener passes the clicked view to the same target.onClick, so that method must tell
    // the views apart. DebouncingOnClickListener drops a further click that arrives before it
    // re-arms on a later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.navigationView, "field 'navigationView'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.activity_my_order_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.select_by_day, "field 'select_by_day' and method 'onClick'");
    target.select_by_day = Utils.castView(view, com.prirofen.akapp.R.id.select_by_day, "field 'select_by_day'", TextView.class);
    viewSelectByDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.select_by_month, "field 'select_by_month' and method 'onClick'");
    target.select_by_month = Utils.castView(view, com.prirofen.akapp.R.id.select_by_month, "field 'select_by_month'", TextView.class);
    viewSelectByMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.select_by_brand, "field 'select_by_brand' and method 'onClick'");
    target.select_by_brand = Utils.castView(view, com.prirofen.akapp.R.id.select_by_brand, "field 'select_by_brand'", TextView.class);
    viewSelectByBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Begin and end time each bind a plain container plus a clickable text view; only the text
    // view gets a listener.
    target.ll_select_begin_time = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_select_begin_time, "field 'll_select_begin_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_select_begin_time, "field 'tv_select_begin_time' and method 'onClick'");
    target.tv_select_begin_time = Utils.castView(view, com.prirofen.akapp.R.id.tv_select_begin_time, "field 'tv_select_begin_time'", TextView.class);
    viewSelectBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_select_end_time = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_select_end_time, "field 'll_select_end_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_select_end_time, "field 'tv_select_end_time' and method 'onClick'");
    target.tv_select_end_time = Utils.castView(view, com.prirofen.akapp.R.id.tv_select_end_time, "field 'tv_select_end_time'", TextView.class);
    viewSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_time_zhi = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_select_time_zhi, "field 'tv_select_time_zhi'", TextView.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_select_confirm, "field 'btn_select_confirm' and method 'onClick'");
    target.btn_select_confirm = Utils.castView(view, com.prirofen.akapp.R.id.btn_select_confirm, "field 'btn_select_confirm'", TextView.class);
    viewSelectConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three wheel views and sure_btn are bound as fields only; no listener is attached here,
    // so the activity must set up any handling for them.
    target.year = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.year, "field 'year'", WheelView.class);
    target.month = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.day, "field 'day'", WheelView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.sure_btn, "field 'sure_btn'", TextView.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.select_select_all, "field 'select_select_all' and method 'onClick'");
    target.select_select_all = Utils.castView(view, com.prirofen.akapp.R.id.select_select_all, "field 'select_select_all'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two line views are found without a type check, so they can be any View subclass.
    target.tv_select_end_time_line = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_select_end_time_line, "field 'tv_select_end_time_line'");
    target.tv_select_begin_time_line = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_select_begin_time_line, "field 'tv_select_begin_time_line'");
    target.rl_select_time = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.rl_select_time, "field 'rl_select_time'", RelativeLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    target.order_command_ll = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_command_ll, "field 'order_command_ll'", LinearLayout.class);
    target.order_head_icon = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_head_icon, "field 'order_head_icon'", ImageView.class);
    // The RelativeLayout container itself is the click target here, not a child text view.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.order_command_total_rl, "field 'order_command_total_rl' and method 'onClick'");
    target.order_command_total_rl = Utils.castView(view, com.prirofen.akapp.R.id.order_command_total_rl, "field 'order_command_total_rl'", RelativeLayout.class);
    viewCommandTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_command_count = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_command_count, "field 'order_command_count'", TextView.class);
    target.has_no_command_count = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.has_no_command_count, "field 'has_no_command_count'", TextView.class);
    target.tv_xiangdian_order_tips = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_xiangdian_order_tips, "field 'tv_xiangdian_order_tips'", TextView.class);
    target.xiangdian_order_tips_rl = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.xiangdian_order_tips_rl, "field 'xiangdian_order_tips_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.xiangdian_order_tips_close, "field 'xiangdian_order_tips_close' and method 'onClick'");
    target.xiangdian_order_tips_close = Utils.castView(view, com.prirofen.akapp.R.id.xiangdian_order_tips_close, "field 'xiangdian_order_tips_close'", ImageView.class);
    viewTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // order_input_search and btn_right are bound for clicks only; the activity gets no field for
    // them, which is why the description mentions just the method.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.order_input_search, "method 'onClick'");
    viewInputSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local so the field can be nulled before cleanup; a second call then
    // fails the null check and throws instead of clearing twice.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the layout's views.
    target.mToolBar = null;
    target.recyclerView = null;
    target.order_recyclerView = null;
    target.order_type_state = null;
    target.order_type_select = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.select_by_day = null;
    target.select_by_month = null;
    target.select_by_brand = null;
    target.ll_select_begin_time = null;
    target.tv_select_begin_time = null;
    target.ll_select_end_time = null;
    target.tv_select_end_time = null;
    target.tv_select_time_zhi = null;
    target.btn_select_confirm = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.sure_btn = null;
    target.select_select_all = null;
    target.tv_select_end_time_line = null;
    target.tv_select_begin_time_line = null;
    target.rl_select_time = null;
    target.ll_time = null;
    target.ll_search = null;
    target.searchEdit = null;
    target.order_command_ll = null;
    target.order_head_icon = null;
    target.order_command_total_rl = null;
    target.order_command_count = null;
    target.has_no_command_count = null;
    target.tv_xiangdian_order_tips = null;
    target.xiangdian_order_tips_rl = null;
    target.xiangdian_order_tips_close = null;

    // Each anonymous listener holds target, so removing it stops a view that outlives the binding
    // from keeping the activity reachable. The order of these pairs does not matter, because each
    // pair touches only its own view.
    viewSelectConfirm.setOnClickListener(null);
    viewSelectConfirm = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewOrderTypeSelect.setOnClickListener(null);
    viewOrderTypeSelect = null;
    viewSelectByBrand.setOnClickListener(null);
    viewSelectByBrand = null;
    viewSelectByDay.setOnClickListener(null);
    viewSelectByDay = null;
    viewSelectByMonth.setOnClickListener(null);
    viewSelectByMonth = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewSelectEndTime.setOnClickListener(null);
    viewSelectEndTime = null;
    viewSelectBeginTime.setOnClickListener(null);
    viewSelectBeginTime = null;
    viewTipsClose.setOnClickListener(null);
    viewTipsClose = null;
    viewInputSearch.setOnClickListener(null);
    viewInputSearch = null;
    viewCommandTotal.setOnClickListener(null);
    viewCommandTotal = null;
  }
}
