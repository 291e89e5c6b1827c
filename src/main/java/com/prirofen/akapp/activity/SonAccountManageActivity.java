/*
 * Lists the sub-accounts bound to the signed-in user, lets the user unbind one after a
 * confirmation dialog, and toggles a cart-merge switch. After most successful changes the screen
 * shows progress and calls getUserInfo, which reloads the list and cancels progress on either
 * outcome. If the unbound account is the one currently in use, back navigation is blocked and a
 * dialog leads to logout and cache clearing. The isCanback flag is the state that ties
 * removeAccount, that dialog and onBackPressed together.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.SonAccountManageAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.CartApiManager;
import com.prirofen.akapp.api.manager.EntryManage;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.accountsetting.entity.SubuserinfoResult;
import com.prirofen.akapp.business.accountsetting.model.EntryModel;
import com.prirofen.akapp.widget.TipsDialog;
import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.SubUserInfo;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * This route path must stay equal to the one passed by SonAccountManageActivityRouter's builder.
 */
@Route("/unbind")
@Page(code = "", desc = "", name = "已绑定账号管理")
public class SonAccountManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, SonAccountManageAdapter.OnItemEventListener {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.switchBtn)
    SwitchCompat switchCompat;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    SonAccountManageAdapter sonAccountManageAdapter;
    private TextView tv_content_empty;

    /**
     * False only while the logout dialog is pending; onBackPressed ignores the back key while it
     * is false.
     */
    private boolean isCanback = true;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Builds the toolbar and list, shows the empty view until data arrives, then starts the first
     * load under a progress indicator.
     */
    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText(R.string.son_account_manager);
        mTitleText.setTextSize(18);
        mTitleText.setTextColor(getResources().getColor(R.color.color_333333));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setEmptyView(R.layout.base_view_empty_layout);
        // Kept so getUserInfo can replace the empty-view text with a no-network message.
        tv_content_empty = recyclerView.getEmptyView().findViewById(R.id.tv_content_empty);
        sonAccountManageAdapter = new SonAccountManageAdapter(this);
        sonAccountManageAdapter.setOnItemEventListener(this);
        recyclerView.setAdapter(sonAccountManageAdapter);
        sonAccountManageAdapter.setNoMore(R.layout.view_nomore);
        // The empty view is shown at once so the screen is not blank while the first request runs.
        recyclerView.showEmpty();
        showProgress("");
        getUserInfo();

        PageData pageData = new PageData(this);
        pageData.setPageName("已绑定账号管理");
        setPageData(pageData);

    }


    /**
     * Asks the server to remove the sub-account. Only a response code of 1 counts as removed; any
     * other success reply does nothing.
     */
    private void removeAccount(SubUserInfo subUserInfo) {
        EntryManage.removeSubMumber(this, subUserInfo.getId(), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(data, call, apiResponse);
                if (apiResponse.getCode() == 1) {
                    //解除当前登录的子账户id
                    String currentId = App.getAppConfig().getSubUserId();
                    // Unbinding some other account just reloads the list, while unbinding the one
                    // in use ends the session. Example: current id S2 and removed S1 gives a
                    // reload; removed S2 gives the exit dialog.
                    if (StringUtils.isEmpty(currentId) || !currentId.equals(subUserInfo.getId())) {
                        showProgress("");
                        getUserInfo();
                    } else {
                        // Set before the dialog appears, so back cannot leave the screen while the
                        // user still has to confirm logout.
                        isCanback = false;
                        showQuiteDialog();
                    }
                }
            }

            @Override
            public void onApiFailed(String message, int code) {
                super.onApiFailed(message, code);
            }
        });
    }

    /**
     * Calls finish directly instead of the superclass handler, so while isCanback is false the
     * back key does nothing.
     */
    @Override
    public void onBackPressed() {
        if (isCanback) {
            finish();
        }
    }

    /**
     * 显示退出弹窗
     */
    private void showQuiteDialog() {
        // The confirm-only logout dialog appears when the main user id differs from the current
        // sub-user id. Otherwise the dialog only reports success and the list reloads.
        String userId = App.getAppConfig().getUserId();
        String subId = App.getAppConfig().getSubUserId();
        TipsDialog dialog = new TipsDialog(this);
        dialog.show();
        dialog.setCancelVisibility(View.GONE);

        if (!userId.equals(subId)) {
            dialog.setTitle("您已成功解绑，请重新登录");
            dialog.setOnClickListener(new TipsDialog.OnClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == TipsDialog.CLICK_SURE) {
                        showProgress("");
                        // The push alias is unbound before logout, while the user id is still
                        // present in the app config.
                        PushManager.getInstance().unBindAlias(getApplicationContext(), App.getAppConfig().getUserId(), true);
                        UsersApiManager.userLogout(SonAccountManageActivity.this, App.getAppConfig().getUserId(), App.getAppConfig().getToken(), new JsonDataCallback() {
                            @Override
                            public void onApiFailed(String message, int code) {
                                super.onApiFailed(message, code);
                                // Local data is cleared whether logout succeeds or fails.
                                cancelData();
                            }

                            @Override
                            public void onApiSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
                                super.onApiSuccess(data, call, apiResponse);
                                cancelData();
                            }
                        });
                        // This runs right after the logout request is sent, not when it completes,
                        // so back works again while logout is in flight.
                        isCanback = true;
                    }
                }
            });
        } else {
            // No listener is set in this branch; the list reloads immediately behind the dialog.
            dialog.setTitle("您已成功解绑");
            showProgress("");
            getUserInfo();
        }
    }

    /**
     * 清除缓存
     */
    private void cancelData() {
        // Drops the stored role before the cache clear, and cancels the progress that was shown on
        // confirm.
        App.getAppConfig().remove("user_role");
        cancelProgress();
        AppManager.getAppManager().clearUserCacheInfo(this);

    }


    /**
     * 获取用户信息
     */
    final void getUserInfo() {
        // Package-visible so ChangeVxAccountCallback can trigger a reload. Both outcomes stop the
        // refresh spinner and progress, and success replaces the whole adapter content, so
        // repeated calls do not duplicate rows.
        EntryModel.Companion.getInstance().subuserinfobyuserid().subscribe(new AKCNetObserver<SubuserinfoResult>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                recyclerView.setRefreshing(false);
                cancelProgress();
            }

            @Override
            public void onSuccess(@NonNull SubuserinfoResult subuserinfoResult) {
                List<SubUserInfo> list1 = subuserinfoResult.getSubuserinfos();
                List<SubUserInfo> list2 = new ArrayList<>();

                // A null list from the server yields an empty display, not an error.
                if (list1 != null) {
                    String id = App.getAppConfig().getSubUserId();
                    for (int i = 0; i < list1.size(); i++) {
                        SubUserInfo subUserInfo = list1.get(i);
                        // Entries whose id equals their own userid are left out; all others are
                        // listed.
                        if (!subUserInfo.getUserid().equals(subUserInfo.getId())) {
                            // Moves the signed-in sub-account to the top, comparing
                            // case-insensitively. Example: entries S1, S2, S3 with current id S2
                            // give the order S2, S1, S3.
                            if (id.equalsIgnoreCase(subUserInfo.getId())) {
                                //排在第一个
                                list2.add(0, subUserInfo);
                            } else {
                                list2.add(subUserInfo);
                            }
                        }
                    }
                }

                cancelProgress();
                recyclerView.setRefreshing(false);
                sonAccountManageAdapter.clear();
                sonAccountManageAdapter.addAll(list2);
            }
        });

        // Checked after the request is issued, not instead of it; the request's own failure path
        // still cancels progress.
        if (!TDevice.hasInternet()) {
            recyclerView.setRefreshing(false);
            tv_content_empty.setText("没有网络，请检查网络");
        }
    }

    /**
     * 数据赋值
     */
    @Override
    public void initData() {
        // The initial switch state comes from the cached member info; if none is cached, the
        // switch keeps its layout default.
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        if (memberUserInfo != null) {
            if (1 == memberUserInfo.getIsCartMerge()) {
                switchCompat.setChecked(true);
            } else {
                switchCompat.setChecked(false);
            }
        }

        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not send a save request.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Maps checked to 1 and unchecked to 0, the same values read from getIsCartMerge.
                saveCartStatus(b ? 1 : 0);
            }
        });
    }

    //购物车合并
    private void saveCartStatus(int status) {
        CartApiManager.saveCartStatus(this, status, new JsonDataCallback() {

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(data, call, apiResponse);

                // Here success is a code of 0 inside the returned data, unlike removeAccount,
                // which checks the response code for 1.
                if (null != data && data.getIntValue("code") == 0) {
                    showProgress("");
                    getUserInfo();
                }

            }

            @Override
            public void onApiFailed(String errorMsg, int errorCode) {
                super.onApiFailed(errorMsg, errorCode);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_son_account_manage;
    }


    /**
     * There is nothing more to page in; this only stops the refresh indicator.
     */
    @Override
    public void onLoadMore() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A refresh still sends the request when offline; the toast only adds a notice.
        recyclerView.setRefreshing(true);
        getUserInfo();
        if (!TDevice.hasInternet()) {
            ToastUtils.getInstance().showShort("没有网络，请检查网络", ToastUtils.IMG_ALERT);
        }
    }


    /**
     * Each row tap asks for confirmation and shows the sub-account name; only the confirm button
     * leads to removeAccount.
     */
    @Override
    public void onClick(View view, SubUserInfo subUserInfo, int position) {
        TipsDialog dialog = new TipsDialog(this);
        dialog.show();
        dialog.setTitle("是否确定解绑该账号?");
        dialog.setContent("[" + subUserInfo.getSubusername() + "]");
        dialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onClick(int type) {
                if (type == TipsDialog.CLICK_SURE) {
                    removeAccount(subUserInfo);
                }
            }
        });
    }
}
