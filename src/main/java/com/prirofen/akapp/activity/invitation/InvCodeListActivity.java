/*
 * Lists the user's invite codes under a header. The header shows how many codes have status "0" or
 * "1", and tapping it opens the invite-friends page. initData sets up the adapter and the header.
 * loadInviteCodes runs on every onResume and every pull-to-refresh, and each successful response
 * replaces the adapter contents. The right toolbar button opens the same invite-friends page.
 */
package com.prirofen.akapp.activity.invitation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.InvCodeListAdapter;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.InviteCode;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import okhttp3.Call;

public class InvCodeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.btn_right)
    TextView btn_right;

    /**
     * Assigned when the header's onBindView runs in initData. The load callback writes the count
     * into it, which is why it lives on the activity and not in the header class.
     */
    private TextView residualCodeTv;
    private InvCodeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_layout;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void initData() {
        adapter = new InvCodeListAdapter(this, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // Shows the refresh indicator at once; the load callbacks hide it.
        recyclerView.setRefreshing(true);

        // Inflating and binding the header here assigns residualCodeTv and sets up the header's
        // click handler.
        View rootView = inflater.inflate(R.layout.invcode_list_header_layout, null);
        InvCodeListHeaderView invCodeListHeaderView = new InvCodeListHeaderView();
        invCodeListHeaderView.onBindView(rootView);
        adapter.addHeader(invCodeListHeaderView);
    }

    private class InvCodeListHeaderView implements RecyclerArrayAdapter.ItemView {

        RelativeLayout headerLayout;

        public InvCodeListHeaderView() {
        }

        @Override
        public void onBindView(View view) {
            residualCodeTv = view.findViewById(R.id.residual_invitation_code_tv);
            headerLayout = view.findViewById(R.id.invicote_friend_head_rl);
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterUtilKt.startUri(InvCodeListActivity.this, HttpConfig.inviteFriendsUrl);
                }
            });
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return inflater.inflate(R.layout.invcode_list_header_layout, null);
        }
    }

    private void loadInviteCodes() {
        // Shows the spinner for every load, whether onResume or a pull-to-refresh started it.
        recyclerView.setRefreshing(true);
        UsersApiManager.getInviteCodes(this, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onApiSuccess(jsonObject, call, response);
                // referralCode holds a JSON array string that is parsed into InviteCode objects.
                // If the result is null, only the spinner is hidden, and the list and count stay
                // as they were.
                List<InviteCode> inviteCodes = JSON.parseArray(jsonObject.getString("referralCode"), InviteCode.class);
                recyclerView.setRefreshing(false);
                if (inviteCodes != null) {
                    // j counts the codes whose status is "0" or "1", and any other status is
                    // skipped. Example: statuses 0, 1 and 2 give j = 2, which the header shows as
                    // "2".
                    int j = 0;
                    for (int i = 0; i < inviteCodes.size(); i++) {

                        if (inviteCodes.get(i).getStatus().equals("0")) {
                            j += 1;
                        } else if (inviteCodes.get(i).getStatus().equals("1")) {
                            j += 1;
                        }
                    }
                    residualCodeTv.setText(j + "");
                    // Clearing before addAll makes each load replace the rows instead of
                    // appending, so repeated resumes do not duplicate entries.
                    adapter.clear();
                    adapter.addAll(inviteCodes);
                }
            }



            @Override
            public void onApiFailed(String throwable, int id) {
                super.onApiFailed(throwable, id);
                // On failure only the spinner stops; the current list and count stay as they were.
                recyclerView.setRefreshing(false);
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so the list is fetched again whenever the screen returns to the
        // foreground.
        loadInviteCodes();
    }

    @Override
    public void onRefresh() {
        loadInviteCodes();
    }


    @Override
    public void initView() {
        // The right toolbar button is shown only on this screen, and its clicks reach onClick
        // through the view binding.
        btn_right.setVisibility(View.VISIBLE);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // titleView is inherited. The toolbar title is blanked, so only this text view shows the
        // title.
        titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText(R.string.inviting_friends);
    }

    // 按钮点击事件
    @Override
    @OnClick({R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // Opens the same destination as a header tap: HttpConfig.inviteFriendsUrl, through
                // RouterUtilKt.startUri.
                RouterUtilKt.startUri(this, HttpConfig.inviteFriendsUrl);
                break;
        }
    }

}
