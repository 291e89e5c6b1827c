/*
 * Shows the user's team list with a friend count, an invite button that shares an invite code
 * through a share panel, and pull-to-refresh with paging. initView must run before initData, which
 * attaches the adapter initView creates and starts the first load. Members come from
 * UserCenterModel by page and keyword. The success callback writes the total record count and
 * keeps paging on until a page has fewer than 20 items. A failed later page is stepped back so the
 * next load retries it.
 */
package com.prirofen.akapp.activity.team;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.TeamMemberAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.TeamMembers;
import com.prirofen.akapp.api.manager.InviteManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.common.AKShare;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 我的团队
 */
@Route("/toolMyFriend")
public class MyTeamActivity1 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.tv_friend_no)
    TextView tv_friend_no;

    @BindView(R.id.btn_right)
    TextView btn_right;

    private int page = 1;
    private boolean hasMore = true;
    /**
     * Sent with each member request; nothing in this class changes it from empty.
     */
    private String keyword = "";

    private TeamMemberAdapter memberAdapter;

    @Override
    @OnClick({R.id.btn_invitation, R.id.btn_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_invitation) {
            shareInvite();
        } else if (id == R.id.btn_right) {
            RouterUtilKt.startUri(MyTeamActivity1.this, HttpConfig.TEAM_RIGHTS_URL);
        }
    }

    /**
     * Fetches an invite code. When the response code is 0 and its data is non-empty, that data is
     * shared as the description through the share panel. Any other code shows a toast, while a
     * code of 0 with empty data does nothing. A failed request shows the server's message as a
     * toast.
     */
    private void shareInvite() {
        InviteManager.getInviteCode(this, new JsonDataCallback() {

            @Override
            public void onApiFailed(String errorMsg, int errorCode) {
                super.onApiFailed(errorMsg, errorCode);
                ToastUtils.getInstance().showShort(errorMsg);
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                if (response.getCode() == 0) {
                    String desc = response.getData();
                    if (!TextUtils.isEmpty(desc)) {
                        AKShare.Builder builder = new AKShare.Builder();
                        builder.setTargetUrl("找货源就上优品仓，累计热销超过2000万件！低成本，不囤货，海量低价正品好货；一键选品，一键分享，一键下单，从今天开始，创业赚钱！");
                        builder.setTitle("掘金正品低价好货");
                        builder.setIconResId(R.drawable.ak_icon);
                        builder.setAppId("WECHAT_APP_ID_PLACEHOLDER");
                        builder.setDescription(desc);
                        AKShare ukShare = builder.build(MyTeamActivity1.this);
                        ukShare.share(AKShare.ShareType.WXScenePanel);
                    }
                } else {
                    ToastUtils.getInstance().showShort("暂无有效邀请码");
                }
            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_layout;
    }

    @Override
    public void initView() {
        btn_right.setVisibility(View.GONE);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);

        titleView.setText(R.string.my_team);
        titleView.setTextColor(getResources().getColor(R.color.color_111111));
        titleView.setTextSize(18);
        memberAdapter = new TeamMemberAdapter(this, true);

        memberAdapter.setMore(R.layout.view_load_more, this);
        memberAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(memberAdapter);
        // The spinner stays until the first response, success or failure, clears it.
        recyclerView.setRefreshing(true);
        loadTeamMembers();
    }

    private void loadTeamMembers() {
        UserCenterModel
                .Companion
                .getInstance()
                .getTeamMembers(page, keyword)
                .subscribe(new AKCNetObserver<TeamMemberBean>(this) {
                    @Override
                    public void onSuccess(@Nullable TeamMemberBean result) {
                        recyclerView.setRefreshing(false);
                        // The total record count from the paging info goes into the friend count
                        // label inside 【】 brackets; "35" shows as 【35】.
                        tv_friend_no.setText("【"+result.pages.recordCount+"】");
                        List<TeamMembers> datas = result.items;
                        // Page 1 replaces the list contents; later pages append.
                        if (page == 1) memberAdapter.clear();

                        // A page of 20 or more items keeps paging on; 19 or fewer, or a null list,
                        // ends it.
                        if (datas != null && datas.size() >= 20) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        memberAdapter.addAll(datas);
                    }

                    @Override
                    public void onFailed( @NotNull MXNetException exception) {
                        recyclerView.setRefreshing(false);
                        // Rolls back onLoadMore's increment so the failed page is requested again
                        // next time.
                        if (page > 1) page--;
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Unlike MyTeamActivity.onRefresh, hasMore is reset here too, so paging is allowed again
        // right away.
        hasMore = true;

        loadTeamMembers();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            page++;
            loadTeamMembers();
        } else {
            memberAdapter.stopMore();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A back press goes to the video player first; the activity closes only when the player
        // does not consume it.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        AppManager.getAppManager().finishActivity(MyTeamActivity1.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
