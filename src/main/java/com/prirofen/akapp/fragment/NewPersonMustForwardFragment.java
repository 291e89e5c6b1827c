/*
 * Shows a paged product list in the recycler view inherited from BaseProductFragment, fetched with
 * LiveApiManager.getNewPersonProducts. initData shows progress and requests page 1. The load-more
 * callback increments pageNum and requests the next page, while pull-to-refresh and a
 * MESSAGE_EVENT_COMMENT event reset pageNum to 1. Each response's list field is parsed into
 * Product objects and added to brandAdapter, replacing its contents only for page 1. Every success
 * or failure ends by stopping the refresh spinner and the progress.
 */
package com.prirofen.akapp.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.welrerio.common.config.AppConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import okhttp3.Call;

public class NewPersonMustForwardFragment extends BaseProductFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Next page to request, starting at 1. Only onLoadMore advances it; refresh and the comment
     * event set it back to 1.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_person_must_forward_fragment;
    }

    private void loadProductList() {
        // Copies the page at call time, so the callback decides whether to clear based on the page
        // it actually asked for, even if pageNum changes before the response arrives.
        final int requestedPage = pageNum;
        LiveApiManager.getNewPersonProducts(getActivity(), requestedPage, new JsonDataCallback() {
            @Override
            public void onApiFailed(String msg, int code) {
                super.onApiFailed(msg, code);
                // Failure still ends the spinner and the progress view, the same as success.
                updateView();
            }

            @Override
            public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onApiSuccess(jsonObject, call, response);
                // A null or empty payload, or an empty list, leaves the adapter untouched, so a
                // refresh that returns nothing keeps the old items.
                if (null != jsonObject && jsonObject.size() > 0) {
                    List<Product> products = JSON.parseArray(jsonObject.getString("list"), Product.class);
                    if (null != products && products.size() > 0) {
                        // Only page 1 clears the adapter, so a refresh swaps the list while later
                        // pages append to it.
                        if (requestedPage == 1) {
                            brandAdapter.clear();
                        }
                        brandAdapter.addAll(products);
                        brandAdapter.notifyDataSetChanged();
                    }
                }
                updateView();
            }

        });
    }

    private void updateView() {
        recyclerView.setRefreshing(false);
        cancelProgress();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        pageNum++;
        loadProductList();
    }

    @Override
    public void initData() {
        super.initData();
        showProgress("");
        brandAdapter.setLiveStatus(2);
        loadProductList();
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        recyclerView.setRefreshListener(this);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);

        recyclerView.setEmptyView(view);
        // The empty view is shown from the start, before any request has returned.
        recyclerView.showEmpty();
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // Reloads from page 1, so the result replaces the list rather than being appended.
        if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_COMMENT")) {
            pageNum = 1;
            loadProductList();
        }

    }

    @Override
    public void onRefresh() {
        // Turns the spinner on explicitly; updateView turns it off when the request completes,
        // whatever the outcome.
        recyclerView.setRefreshing(true);
        pageNum =1;
        loadProductList();
    }
}
