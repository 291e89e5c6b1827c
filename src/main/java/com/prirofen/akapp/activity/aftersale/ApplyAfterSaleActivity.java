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
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 申请售后：选择活动. Lists the live sales the app has loaded, filtered by the brand name searched;
 * a chosen sale opens its products (ApplyAfterSaleDetailActivity).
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
        showLives("");
    }

    /** Shows the sales whose brand name holds the keyword; an empty keyword shows them all. */
    private void showLives(String keyword) {
        if (!liveAdapter.showMatching(LiveInfosManager.getInstance().getLiveInfos(), keyword)) {
            live_recyclerView.showEmpty();
        }
    }
}
