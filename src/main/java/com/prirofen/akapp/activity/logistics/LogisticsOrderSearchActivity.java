/*
 * Shows paged search results for logistics orders, using the search text and search field passed
 * in the launching intent. initData sets up the list, the adapter and its footers, reads the
 * extras and requests page 1. onRefresh resets pageIndex to 1 and onLoadMore advances it, and both
 * then call getData. getData's callback clears the list on page 1, appends rows, and ends paging
 * when a page holds fewer than 20 rows; when a later page fails, pageIndex is stepped back.
 * Adapter row events lead to the details screen, tracking-number handling, clipboard copy or a
 * signing dialog.
 */
package com.prirofen.akapp.activity.logistics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.MerchBillActivity;
import com.prirofen.akapp.adapter.LogisticsOrderAdapter;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.LogisticsOrder;
import com.prirofen.akapp.api.entity.MerchBill;
import com.prirofen.akapp.api.manager.LogisticsApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lzy.okgo.OkGo;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @ClassName LogisticsOrderSearchActivity
 * @Description 搜索查询物流结果页面
 */

public class LogisticsOrderSearchActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,LogisticsOrderAdapter.OnItemEventListener  {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Search text from the "searchValue" extra; it is set in initData before the first request.
     */
    String searchValue;
    /**
     * Field to search by, from the "searchFiled" extra; it is -1 when the extra is absent.
     */
    int searchType;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private LogisticsOrderAdapter adapter;
    /**
     * 1-based page that getData requests. onRefresh resets it, onLoadMore advances it, and a
     * failed later page steps it back.
     */
    private int pageIndex=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_order_search;
    }
    /**
     * An empty tracking field, or one without a comma, opens the tracking page directly with that
     * value. Otherwise the comma-separated numbers are offered in a chooser dialog.
     */
    private  void handleLogisticsNo(LogisticsOrder order)
    {
        if(StringUtils.isEmpty(order.getWuliuhao())||order.getWuliuhao().indexOf(",")<=-1 )
        {
            LogisticsOrderSearchActivity.openLogisticsUrl(this,order,order.getWuliuhao());
        }else
        {
            String wuliuNos=order.getWuliuhao();
            String[] arrs=wuliuNos.split(",");
            ArrayList<String> lsit=new ArrayList<>();
            for (String item:arrs) {
                lsit.add(item);
            }
            // The prompt goes ahead of the split numbers, so "A,B" gives [prompt, A, B].
            // String.split drops trailing empty pieces, so "A,B," gives the same list.
            lsit.add(0,getString(R.string.choose_logistics_num));

            showLogisticsNoDialog(order,lsit);

        }
    }
    /**
     * Appends the order id and "&logisticsNo=" plus the number to WU_LIU_URL, then routes to it.
     * Order 123 with number SF1 gives WU_LIU_URL + "123&logisticsNo=SF1". It is static so it can
     * be called with any Activity.
     */
    public static void openLogisticsUrl(Activity activity, LogisticsOrder order, String logisticsNo) {
        String url=HttpConfig.WU_LIU_URL+order.getAdorderid() +"&logisticsNo="+logisticsNo;
        RouterUtilKt.startUri(activity, url);
    }

    private void showLogisticsNoDialog(LogisticsOrder order, ArrayList<String>arr)
    {
        BottomDialog.showListDialog(this,  arr, true, new BottomDialog.IClickListener() {
            @Override
            public void onClick(String text, int position) {
                // The tapped entry's text is used as the tracking number; position is not used.
                openLogisticsUrl(LogisticsOrderSearchActivity.this, order,text);
            }
        });
    }
    /**
     * Requests page pageIndex for searchType and searchValue. The result is applied in the
     * callback, which reads pageIndex again, so that field must not change while a request is
     * pending.
     */
    private void getData() {

        LogisticsApiManager.searchLogisticsOrders(this, pageIndex,searchType, searchValue,
                new JsonDataCallback() {
                    @Override
                    public void onApiFailed(String msg, int code) {
                        super.onApiFailed(msg, code);
                        recyclerView.setRefreshing(false);
                        // Undoing the increment from onLoadMore makes the next load-more ask for
                        // the same page again. A failed first page leaves the current rows in
                        // place.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                            adapter.pauseMore();
                        }
                    }

                    @Override
                    public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                        super.onApiSuccess(jsonObject, call, response);
                        Log.e("请求返回：", jsonObject.toString());
                        recyclerView.setRefreshing(false);
                        // Only the first page clears the list, even when it comes back empty;
                        // later pages are appended after the rows already shown.
                        if (pageIndex == 1) {
                            adapter.clear();
                        }
                        // Rows arrive under the "adorderids" key; when that key is missing, paging
                        // stops.
                        JSON listArr = jsonObject.getJSONArray("adorderids");
                        if (null != listArr) {
                            List<LogisticsOrder> data = JSON.parseArray(listArr.toJSONString(), LogisticsOrder.class);
                            if (null != data && data.size() > 0) {
                                adapter.addAll(data);
                            }
                            // A page shorter than 20 rows is taken as the last one. With 20 rows
                            // load-more stays on, and with 7 it stops; a final page of exactly 20
                            // costs one more request, which returns fewer rows and then stops
                            // paging.
                            if (null == data || data.size() < 20) {
                                adapter.stopMore();
                            }
                        } else {
                            adapter.stopMore();
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // The layout manager is built from OkGo's context, not from this activity.
        LinearLayoutManager llm = new LinearLayoutManager(OkGo.getContext());
        recyclerView.setLayoutManager(llm);
        DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, 0, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new LogisticsOrderAdapter(this);
        // The load-more footer calls back into onLoadMore, and the no-more footer appears once
        // stopMore is called.
        adapter.setMore(R.layout.view_load_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setEventListener(this);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(this);

        recyclerView.setAdapter(adapter);
        // The spinner stays on until either callback branch calls setRefreshing(false).
        recyclerView.setRefreshing(true);
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.showEmpty();
        // Both extras must be read before getData, because the request is built from them.
        searchValue=getIntent().getStringExtra("searchValue");
        searchType=getIntent().getIntExtra("searchFiled",-1);
        getData();

    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title view is looked up by an id from the hybrid library's R.
        TextView titleText = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleText.setText(R.string.query_logistics);
        recyclerView.setRefreshListener(this);
    }

    @Override
    @OnClick({R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onItemEvent(int type, LogisticsOrder order, final int position) {
        switch (type) {
            case 1://查看详情
                Intent intent = new Intent(this, MerchBillActivity.class);
                intent.putExtra("BUNDLE_KEY_ORDER_TYPE", 2);
                MerchBill merchBill=LogisticsOrder.getMerchBillFromLogistics(order);
                Bundle bundle=new Bundle();
                bundle.putSerializable("merchBill",merchBill);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 2:
                handleLogisticsNo(order);
                break;
            case 3: //复制单号
                // The toast shows only when the clipboard call reports success.
                if (ClipboardUtils.get().setPrimaryClip(order.getWuliuhao())) {
                    ToastUtils.getInstance().showShort("单号已复制", ToastUtils.IMG_RIGHT);
                }
                break;

            case 4:
                MyDialogUtils.showSignDialog(this, order.getPinpai(), order.getAdorderid(), 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming marks the order as signed in memory and redraws just that
                        // row; no reload is made.
                        order.setSignstatus(1);
                        adapter.update(order, position);
                    }

                });

                break;
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        pageIndex+=1;
        getData();
    }


}
