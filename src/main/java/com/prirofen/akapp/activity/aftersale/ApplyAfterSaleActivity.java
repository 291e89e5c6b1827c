package com.prirofen.akapp.activity.aftersale;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.reconciliation.ChooseLiveInfoAdapter;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 申请售后：选择活动. Lists the user's sales of this month's statement (the request the customer
 * reconciliation lists them by), filtered by the brand name searched; a chosen sale opens its
 * products (ApplyAfterSaleDetailActivity).
 */
@Route("/toolAfterSale")
public class ApplyAfterSaleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.live_recyclerView)
    EasyRecyclerView live_recyclerView;
    @BindView(R.id.choose_activity_tv)
    TextView choose_activity_tv;
    @BindView(R.id.search_pop_edit)
    ClearEditText search_pop_edit;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private ChooseLiveInfoAdapter liveAdapter;
    private List<LiveInfo> lives = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(R.string.apply_after_sale);

        live_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, 1, 0, 0);
        live_recyclerView.addItemDecoration(itemDecoration);
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.search_no_date);
        live_recyclerView.setEmptyView(emptyView);
        liveAdapter = new ChooseLiveInfoAdapter(this, true);
        live_recyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, ApplyAfterSaleDetailActivity.class);
            intent.putExtra("liveInfo", liveAdapter.getItem(position));
            startActivity(intent);
        });
        tv_search.setOnClickListener(v -> showLives(search_pop_edit.getText().toString().trim()));
    }

    @Override
    public void initData() {
        Calendar today = Calendar.getInstance();
        showProgress("加载中...");
        UsersApiManager.getStatementOfAccount(this, String.valueOf(today.get(Calendar.YEAR)),
                String.format(Locale.CHINA, "%02d", today.get(Calendar.MONTH) + 1), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject response, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(response, call, apiResponse);
                cancelProgress();
                List<LiveInfo> list = JSON.parseArray(response.getString("list"), LiveInfo.class);
                lives = list == null ? new ArrayList<>() : list;
                showLives(search_pop_edit.getText().toString().trim());
            }

            @Override
            public void onApiFailed(String errorMessage, int errorCode) {
                super.onApiFailed(errorMessage, errorCode);
                cancelProgress();
            }
        });
    }

    /** Shows the sales whose brand name holds the keyword; an empty keyword shows them all. */
    private void showLives(String keyword) {
        if (!liveAdapter.showMatching(lives, keyword)) {
            live_recyclerView.showEmpty();
        }
    }
}
