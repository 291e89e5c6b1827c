/*
 * Shows the detail of one reward rule: a header with total rebate amount, name, time and content,
 * above a list of order rebates. The rule is chosen by the ruleId extra in the launching intent.
 * initData reads the id, shows a progress dialog and calls loadDetail. Its callback hides the
 * progress and, on success, parses the response into AwardDeatail and replaces the adapter
 * contents. Pull-to-refresh and load-more both call loadDetail again after adjusting pageNo.
 */
package com.prirofen.akapp.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.RealAwardDetailAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.AwardDeatail;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.utils.StringUtils;

import okhttp3.Call;

public class RealAwardDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
        @BindView(R.id.account_detail_content)
        TextView account_detail_content;
        @BindView(R.id.account_detail_money)
        TextView account_detail_money;
        @BindView(R.id.account_detail_name)
        TextView account_detail_name;
        @BindView(R.id.account_detail_time)
        TextView account_detail_time;
        private RealAwardDetailAdapter adapter;
        @BindView(R.id.tv_title)
        TextView mTitleText;
        @BindView(R.id.toolbar)
        Toolbar mToolBar;
        @BindView(R.id.recyclerView)
        EasyRecyclerView recyclerView;

        /**
         * Read from the "ruleId" intent extra in initData, so it is null when the extra is absent,
         * and it is passed to getAwardDetail as is.
         */
        String ruleId;

        /**
         * Starts at 1. onRefresh resets it, and onLoadMore raises it while hasMoreData is true.
         */
        private int pageNo = 1;
        private boolean hasMoreData = true;

    private void loadDetail() {
        UsersApiManager.getAwardDetail(this, this.ruleId, new JsonDataCallback(){

            @Override
            public void onApiFailed(String errorMsg, int errorCode) {
                super.onApiFailed(errorMsg, errorCode);
                RealAwardDetailActivity.this.cancelProgress();
            }

            @Override
            public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onApiSuccess(jsonObject, call, response);
                RealAwardDetailActivity.this.cancelProgress();
                // The JSON object is turned back into text and parsed by fastjson into
                // AwardDeatail.
                AwardDeatail deatail = JSON.parseObject(jsonObject.toString(), AwardDeatail.class);
                // Rebate money is divided by 100.0f before formatting, so 12345 becomes 123.45.
                // The result is framed by a fixed label prefix and suffix.
                RealAwardDetailActivity.this.account_detail_money.setText("\u8fd4\u5229\u603b\u91d1\u989d: " + StringUtils.getNumWith2Decimal("" + deatail.getRebateMoney() / 100.0f) + "\u5143");
                RealAwardDetailActivity.this.account_detail_name.setText(deatail.getName());
                RealAwardDetailActivity.this.account_detail_time.setText(deatail.getTime());
                RealAwardDetailActivity.this.account_detail_content.setText(deatail.getContent());
                // Each success clears the adapter before adding the order rebates, so the list
                // holds only the latest response.
                RealAwardDetailActivity.this.adapter.clear();
                RealAwardDetailActivity.this.adapter.addAll(deatail.getOrderRebates());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // While hasMoreData is true, the page number goes up and the detail reloads; otherwise the
        // adapter's load-more footer is stopped.
        if (this.hasMoreData) {
            this.pageNo++;
            loadDetail();
            return;
        }
        this.adapter.stopMore();
    }

    @Override
    public void initData() {
        this.ruleId = getIntent().getStringExtra("ruleId");
        showProgress("加载中...");
        loadDetail();
    }

    @Override
    public void initView() {
        this.mToolBar.setTitle("");
        setSupportActionBar(this.mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mTitleText.setText("奖励明细");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        RealAwardDetailAdapter realAwardDetailAdapter = new RealAwardDetailAdapter(this);
        this.adapter = realAwardDetailAdapter;
        realAwardDetailAdapter.setNoMore(R.layout.view_nomore);
        this.recyclerView.setEmptyView(R.layout.view_empty);
        this.recyclerView.setAdapter(this.adapter);
        // The empty view stays up until a response adds items.
        this.recyclerView.showEmpty();
        this.recyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from page 1 and reloads.
        this.pageNo = 1;
        loadDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_award_detail;
    }
}
