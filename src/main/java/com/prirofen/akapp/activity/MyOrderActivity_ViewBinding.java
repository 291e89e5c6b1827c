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

import com.prirofen.akapp.widget.ClearEditText;
import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelvalor.android.weight.datepicker.wheelview.WheelView;

/**
 * Binds the views of MyOrderActivity's layout into its fields and routes every clickable one to
 * the activity's single onClick(View) handler.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept for the lifetime of this binding; every click listener below calls back into it.
   */
  private MyOrderActivity target;

  /**
   * Each view* field holds the view that received a click listener in the constructor.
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
   * Must be built on the UI thread, after the activity's layout is set, because every lookup reads
   * from source.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the hybrid library's R, unlike the other ids, so it must stay
    // defined there.
    target.mToolBar = Utils.d(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.d(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.order_recyclerView = Utils.d(source, com.prirofen.akapp.R.id.order_recyclerView, "field 'order_recyclerView'", EasyRecyclerView.class);
    target.order_type_state = Utils.d(source, com.prirofen.akapp.R.id.order_type_state, "field 'order_type_state'", TextView.class);
    // Here the same view fills a target field and gets a listener; the field and the listener must
    // both use the same id.
    view = Utils.c(source, com.prirofen.akapp.R.id.order_type_select, "field 'order_type_select' and method 'onClick'");
    target.order_type_select = Utils.b(view, com.prirofen.akapp.R.id.order_type_select, "field 'order_type_select'", TextView.class);
    viewOrderTypeSelect = view;
    // All click listeners are DebouncingOnClickListener and funnel into target.onClick, so onClick
    // has to tell views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.navigationView = Utils.d(source, com.prirofen.akapp.R.id.navigationView, "field 'navigationView'", RelativeLayout.class);
    target.drawerLayout = Utils.d(source, com.prirofen.akapp.R.id.activity_my_order_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.c(source, com.prirofen.akapp.R.id.select_by_day, "field 'select_by_day' and method 'onClick'");
    target.select_by_day = Utils.b(view, com.prirofen.akapp.R.id.select_by_day, "field 'select_by_day'", TextView.class);
    viewSelectByDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = Utils.c(source, com.prirofen.akapp.R.id.select_by_month, "field 'select_by_month' and method 'onClick'");
    target.select_by_month = Utils.b(view, com.prirofen.akapp.R.id.select_by_month, "field 'select_by_month'", TextView.class);
    viewSelectByMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = Utils.c(source, com.prirofen.akapp.R.id.select_by_brand, "field 'select_by_brand' and method 'onClick'");
    target.select_by_brand = Utils.b(view, com.prirofen.akapp.R.id.select_by_brand, "field 'select_by_brand'", TextView.class);
    viewSelectByBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.ll_select_begin_time = Utils.d(source, com.prirofen.akapp.R.id.ll_select_begin_time, "field 'll_select_begin_time'", LinearLayout.class);
    view = Utils.c(source, com.prirofen.akapp.R.id.tv_select_begin_time, "field 'tv_select_begin_time' and method 'onClick'");
    target.tv_select_begin_time = Utils.b(view, com.prirofen.akapp.R.id.tv_select_begin_time, "field 'tv_select_begin_time'", TextView.class);
    viewSelectBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.ll_select_end_time = Utils.d(source, com.prirofen.akapp.R.id.ll_select_end_time, "field 'll_select_end_time'", LinearLayout.class);
    view = Utils.c(source, com.prirofen.akapp.R.id.tv_select_end_time, "field 'tv_select_end_time' and method 'onClick'");
    target.tv_select_end_time = Utils.b(view, com.prirofen.akapp.R.id.tv_select_end_time, "field 'tv_select_end_time'", TextView.class);
    viewSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_time_zhi = Utils.d(source, com.prirofen.akapp.R.id.tv_select_time_zhi, "field 'tv_select_time_zhi'", TextView.class);
    view = Utils.c(source, com.prirofen.akapp.R.id.btn_select_confirm, "field 'btn_select_confirm' and method 'onClick'");
    target.btn_select_confirm = Utils.b(view, com.prirofen.akapp.R.id.btn_select_confirm, "field 'btn_select_confirm'", TextView.class);
    viewSelectConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.year = Utils.d(source, com.prirofen.akapp.R.id.year, "field 'year'", WheelView.class);
    target.month = Utils.d(source, com.prirofen.akapp.R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.d(source, com.prirofen.akapp.R.id.day, "field 'day'", WheelView.class);
    target.sure_btn = Utils.d(source, com.prirofen.akapp.R.id.sure_btn, "field 'sure_btn'", TextView.class);
    view = Utils.c(source, com.prirofen.akapp.R.id.select_select_all, "field 'select_select_all' and method 'onClick'");
    target.select_select_all = Utils.b(view, com.prirofen.akapp.R.id.select_select_all, "field 'select_select_all'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // These two lines are looked up without a type argument, unlike the lookups around them.
    target.tv_select_end_time_line = Utils.c(source, com.prirofen.akapp.R.id.tv_select_end_time_line, "field 'tv_select_end_time_line'");
    target.tv_select_begin_time_line = Utils.c(source, com.prirofen.akapp.R.id.tv_select_begin_time_line, "field 'tv_select_begin_time_line'");
    target.rl_select_time = Utils.d(source, com.prirofen.akapp.R.id.rl_select_time, "field 'rl_select_time'", RelativeLayout.class);
    target.ll_time = Utils.d(source, com.prirofen.akapp.R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_search = Utils.d(source, com.prirofen.akapp.R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.searchEdit = Utils.d(source, com.prirofen.akapp.R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    target.order_command_ll = Utils.d(source, com.prirofen.akapp.R.id.order_command_ll, "field 'order_command_ll'", LinearLayout.class);
    target.order_head_icon = Utils.d(source, com.prirofen.akapp.R.id.order_head_icon, "field 'order_head_icon'", ImageView.class);
    view = Utils.c(source, com.prirofen.akapp.R.id.order_command_total_rl, "field 'order_command_total_rl' and method 'onClick'");
    target.order_command_total_rl = Utils.b(view, com.prirofen.akapp.R.id.order_command_total_rl, "field 'order_command_total_rl'", RelativeLayout.class);
    viewCommandTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.order_command_count = Utils.d(source, com.prirofen.akapp.R.id.order_command_count, "field 'order_command_count'", TextView.class);
    target.has_no_command_count = Utils.d(source, com.prirofen.akapp.R.id.has_no_command_count, "field 'has_no_command_count'", TextView.class);
    target.tv_xiangdian_order_tips = Utils.d(source, com.prirofen.akapp.R.id.tv_xiangdian_order_tips, "field 'tv_xiangdian_order_tips'", TextView.class);
    target.xiangdian_order_tips_rl = Utils.d(source, com.prirofen.akapp.R.id.xiangdian_order_tips_rl, "field 'xiangdian_order_tips_rl'", RelativeLayout.class);
    view = Utils.c(source, com.prirofen.akapp.R.id.xiangdian_order_tips_close, "field 'xiangdian_order_tips_close' and method 'onClick'");
    target.xiangdian_order_tips_close = Utils.b(view, com.prirofen.akapp.R.id.xiangdian_order_tips_close, "field 'xiangdian_order_tips_close'", ImageView.class);
    viewTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // order_input_search gets a click listener only and fills no field on the activity.
    view = Utils.c(source, com.prirofen.akapp.R.id.order_input_search, "method 'onClick'");
    viewInputSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // btn_right gets a click listener only and fills no field on the activity.
    view = Utils.c(source, com.prirofen.akapp.R.id.btn_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
