/*
 * Shows the address-change record for one order: a header text and a list of approval details.
 * initData binds the route extra and then sends the request through OrderApiManager, and each
 * pull-to-refresh sends the same request again. Success and failure both stop the refresh spinner
 * and close the progress dialog. adorderId stays null until Rudolph.bind fills it, so the bind
 * must come before the first request.
 */
package com.prirofen.akapp.activity.order;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.AddressModifyRecordAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.AddressModify;
import com.prirofen.akapp.api.entity.AddressModifyRecord;
import com.prirofen.akapp.api.manager.OrderApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.Call;

@Route("/orderCenter/addressModifyRecord")
public class AddressModifyRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initView and refilled on each successful response.
     */
    private AddressModifyRecordAdapter mAdapter;

    /** The route binder fills this from the "adorderId" extra. */
    @Extra
    String adorderId;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.modify_record_desc)
    TextView mModifyRecordDesc;

    @BindView(R.id.modify_record_recycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_modify_record;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mTitleText is not declared here, so it comes from the parent class.
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText("修改详情");

        mAdapter = new AddressModifyRecordAdapter(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);

        // Each pull calls onRefresh, which repeats the full request.
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Copies adorderId from the launch extras through AddressModifyRecordActivityBinder. The
        // request below reads that field.
        Rudolph.bind(this);
        getAddressRecord();
    }

    private void getAddressRecord() {
        showProgress("");
        OrderApiManager.getAddressRecord(this, 2, adorderId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // Clears the spinner for both the first load and a refresh, so the success path
                // never leaves it spinning.
                refresh.setRefreshing(false);
                cancelProgress();
                // Turns the JSON object back into text and parses it as AddressModify. A null
                // result leaves the header and list as they were.
                AddressModify addressModify = JSON.parseObject(data.toJSONString(), AddressModify.class);
                if (addressModify != null) {
                    mModifyRecordDesc.setText(addressModify.getApproveHeaderDesc());
                    final List<AddressModifyRecord> list = addressModify.getApproveDetails();
                    // Gives the adapter the item count before the data, using 0 when the list is
                    // absent. For example, three records give setModifyAddressSize(3) and then
                    // setNewData with those three.
                    mAdapter.setModifyAddressSize(list != null ? list.size() : 0);
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onApiFailed(String errMsg, int errCode) {
                // On failure the previous header and list stay on screen; only the loading
                // indicators are cleared.
                super.onApiFailed(errMsg, errCode);
                refresh.setRefreshing(false);
                cancelProgress();
            }
        });
    }

    @Override
    public void onRefresh() {
        getAddressRecord();
    }
}
