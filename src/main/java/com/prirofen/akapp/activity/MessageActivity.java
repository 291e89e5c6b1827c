/*
 * Lists the user's messages in an EasyRecyclerView with pull-to-refresh. initData shows the
 * refresh spinner and loads once. Each load, first or refresh, asks SystemApiManager for the list
 * and replaces the adapter's contents on success. The adapter is created in initView and attached
 * in initData, so initView must run first.
 */
package com.prirofen.akapp.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.MessageAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.MsgListCallback;
import com.prirofen.akapp.api.entity.Message;
import com.prirofen.akapp.api.manager.SystemApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import okhttp3.Call;

/**
 * 系统消息: the user's messages, newest as the server sends them; pulling down loads them again.
 */
public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private MessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_layout;
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked, and the text goes to the separate tv_title view
        // instead.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.message);
        messageAdapter = new MessageAdapter(this);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(messageAdapter);
        // Shows the spinner for the first load, as pull-to-refresh would.
        recyclerView.setRefreshing(true);
        loadMessages();
    }

    private void loadMessages() {
        SystemApiManager.getMessageList(this, new MsgListCallback() {
            @Override
            public void onApiSuccess(List<Message> messages, Call call, ApiResponse response) {
                super.onApiSuccess(messages, call, response);
                // The spinner is stopped on both success and failure.
                recyclerView.setRefreshing(false);
                // The list is cleared before adding, so each load replaces the contents instead of
                // adding to them. A null list leaves the screen empty.
                messageAdapter.clear();
                if (messages != null) {
                    messageAdapter.addAll(messages);
                }
            }

            @Override
            public void onApiFailed(String message, int code) {
                super.onApiFailed(message, code);
                // On failure the list that was already shown stays as it was.
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-down repeats the same request as the first load.
        loadMessages();
    }
}
