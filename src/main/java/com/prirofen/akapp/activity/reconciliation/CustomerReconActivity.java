/*
 * Loads the statement's sales once per confirmed choice and keeps them in lives; the search box
 * then filters them on the device without a new request. The drawer's wheels edit beginTime or
 * endTime, as editingBegin says. sure_btn writes the wheel date into that time and showTimes
 * redraws the labels, while the drawer's confirm button closes it and calls loadStatement with the
 * current mode. initData seeds both times with today and loads a month statement. The view fields
 * must already be bound when initView uses them.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pelvalor.android.weight.datepicker.wheelview.WheelView;
import com.pelvalor.android.weight.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 客户对账: the live sales of a statement, by month (year and month) or by a range of days, both
 * picked on the date wheels of the drawer; a sale found by its brand name opens its products
 * (CustomerReconDetailActivity).
 */
public class CustomerReconActivity extends BaseActivity {
    Toolbar mToolBar;
    EasyRecyclerView live_recyclerView;
    TextView choose_activity_tv;
    ClearEditText search_pop_edit;
    TextView tv_search;
    GridView statement_account_gv;
    DrawerLayout drawerLayout;
    LinearLayout navigationView;
    LinearLayout ll_select_begin_time;
    TextView tv_select_begin_time;
    LinearLayout ll_select_end_time;
    TextView tv_select_end_time;
    TextView tv_select_time_zhi;
    View tv_select_begin_time_line;
    View tv_select_end_time_line;
    WheelView year;
    WheelView month;
    WheelView day;
    TextView sure_btn;
    ImageView down_by_day_iv;
    TextView down_by_day_tv;
    ImageView down_by_month_iv;
    TextView down_by_month_tv;

    /**
     * Index i of the year wheel stands for year MIN_YEAR + i; showOnWheels subtracts this offset
     * and wheelDate adds it.
     */
    private static final int MIN_YEAR = 1920;
    private ChooseLiveInfoAdapter liveAdapter;
    /**
     * The last statement loaded; a load never leaves it null, and search filters it without asking
     * the server again.
     */
    private List<LiveInfo> lives = new ArrayList<>();
    /** The statement asked: by month (of beginTime) or by day, from beginTime to endTime. */
    private boolean byMonth = true;
    /** Which time the wheels set: the begin time or the end time. */
    private boolean editingBegin = true;
    /**
     * Both are yyyy-MM-dd strings; every reader splits them on "-" or cuts the first 7 characters,
     * so any other form would break them.
     */
    private String beginTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_recon_layout;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(R.string.customer_reconciliation);

        live_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        live_recyclerView.addItemDecoration(new DividerDecoration(Color.LTGRAY, 1, 0, 0));
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.search_no_date);
        live_recyclerView.setEmptyView(emptyView);
        liveAdapter = new ChooseLiveInfoAdapter(this, true);
        live_recyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, CustomerReconDetailActivity.class);
            intent.putExtra("liveInfo", liveAdapter.getItem(position));
            startActivity(intent);
        });
        tv_search.setOnClickListener(v -> showLives());

        // The year wheel runs only to the current year; the day wheel always has 31 entries, and
        // wheelDate clamps a day past the month's end.
        year.setViewAdapter(new NumericWheelAdapter(this, MIN_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
        month.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));
        day.setViewAdapter(new NumericWheelAdapter(this, 1, 31, "%02d"));
        // The picked date is only stored and shown; nothing is reloaded until the drawer's confirm
        // button.
        sure_btn.setOnClickListener(v -> {
            if (editingBegin) {
                beginTime = wheelDate();
            } else {
                endTime = wheelDate();
            }
            showTimes();
        });
        down_by_day_tv.setOnClickListener(v -> setByMonth(false));
        down_by_month_tv.setOnClickListener(v -> setByMonth(true));
    }

    @Override
    public void initData() {
        Calendar today = Calendar.getInstance();
        // %tF prints the Calendar as yyyy-MM-dd, the form that showTimes and showOnWheels expect.
        beginTime = String.format(Locale.CHINA, "%tF", today);
        // A by-day range starts as the single day today.
        endTime = beginTime;
        // beginTime is set first because setByMonth calls showTimes, which cuts it; the first load
        // is the month of today.
        setByMonth(true);
        showOnWheels(beginTime);
        loadStatement();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_begin_time:
                editingBegin = true;
                showOnWheels(beginTime);
                showTimes();
                break;
            case R.id.tv_select_end_time:
                editingBegin = false;
                showOnWheels(endTime);
                showTimes();
                break;
            case R.id.btn_select_confirm:
                drawerLayout.closeDrawer(navigationView);
                loadStatement();
                break;
            case R.id.btn_right:
                drawerLayout.openDrawer(navigationView);
                break;
        }
    }

    private void setByMonth(boolean byMonth) {
        this.byMonth = byMonth;
        down_by_month_iv.setSelected(byMonth);
        down_by_day_iv.setSelected(!byMonth);
        int dayViews = byMonth ? View.GONE : View.VISIBLE;
        day.setVisibility(dayViews);
        tv_select_time_zhi.setVisibility(dayViews);
        ll_select_end_time.setVisibility(dayViews);
        // Month mode hides the end label, so editing returns to the begin time and sure_btn cannot
        // change endTime unseen.
        if (byMonth) editingBegin = true;
        showTimes();
    }

    private void showTimes() {
        // Month mode shows only the first 7 characters, year and month, since only those reach the
        // request.
        tv_select_begin_time.setText(byMonth ? beginTime.substring(0, 7) : beginTime);
        tv_select_end_time.setText(endTime);
        tv_select_begin_time_line.setVisibility(editingBegin ? View.VISIBLE : View.INVISIBLE);
        tv_select_end_time_line.setVisibility(editingBegin ? View.INVISIBLE : View.VISIBLE);
    }

    /** Turns the wheels to a date given as yyyy-MM-dd. */
    private void showOnWheels(String date) {
        String[] parts = date.split("-");
        // Wheel indexes are offsets: the year from MIN_YEAR, the month and day from 1.
        year.setCurrentItem(Integer.parseInt(parts[0]) - MIN_YEAR);
        month.setCurrentItem(Integer.parseInt(parts[1]) - 1);
        day.setCurrentItem(Integer.parseInt(parts[2]) - 1);
    }

    /** The date on the wheels as yyyy-MM-dd; a day past the month's end is its last day. */
    private String wheelDate() {
        Calendar date = Calendar.getInstance();
        // Day 1 is set first so getActualMaximum reads the length of the chosen month; the month
        // index is already 0-based, as Calendar wants.
        date.set(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        // A day past the end is clamped: 31 in a 30-day month gives the 30th, and 30 in February
        // gives its 28th or 29th.
        date.set(Calendar.DATE, Math.min(day.getCurrentItem() + 1, date.getActualMaximum(Calendar.DATE)));
        return String.format(Locale.CHINA, "%tF", date);
    }

    private void loadStatement() {
        JsonDataCallback callback = new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject response, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(response, call, apiResponse);
                cancelProgress();
                // A reply with no list parses to null and is kept as an empty list, so later
                // filtering never meets null.
                List<LiveInfo> list = JSON.parseArray(response.getString("list"), LiveInfo.class);
                lives = list == null ? new ArrayList<>() : list;
                showLives();
            }

            @Override
            public void onApiFailed(String errorMessage, int errorCode) {
                // On failure the old lives stay as they were and only the progress is hidden.
                super.onApiFailed(errorMessage, errorCode);
                cancelProgress();
            }
        };
        showProgress("加载中...");
        if (byMonth) {
            // Month mode sends the year and the two-digit month from beginTime, and the header
            // shows them as yyyy-MM.
            String[] parts = beginTime.split("-");
            choose_activity_tv.setText(parts[0] + "-" + parts[1]);
            UsersApiManager.getStatementOfAccount(this, parts[0], parts[1], callback);
        } else {
            // Day mode sends both dates whole and shows the range as begin 至 end in the header.
            choose_activity_tv.setText(beginTime + " 至 " + endTime);
            UsersApiManager.getStatementByDay(this, beginTime, endTime, callback);
        }
    }

    /** Shows the statement's sales whose brand name holds the keyword searched. */
    private void showLives() {
        // When showMatching reports false, the empty view is shown instead of the list.
        if (!liveAdapter.showMatching(lives, search_pop_edit.getText().toString().trim())) {
            live_recyclerView.showEmpty();
        }
    }
}
