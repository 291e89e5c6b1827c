/*
 * Lets the user pick one reason for closing the account and routes the choice onward. The
 * presenter fills the list through showData and the refund text through getUserRefund. Checking a
 * row stores its LogoutReason in logoutReason and enables the button. Pressing the button does one
 * of three things: opens the agreement page directly, shows a confirm dialog, or first asks the
 * presenter for a link, whose answer arrives in getWechatLink and then opens the dialog. The
 * stored reason is passed to LogoutAgreementActivity under the "data" extra.
 */
package com.prirofen.akapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.presenter.LogoutPresenter;
import com.prirofen.akapp.activity.presenter.impl.LogoutPresenterImpl;
import com.prirofen.akapp.activity.view.LogoutView;
import com.prirofen.akapp.adapter.LogoutAdapter;
import com.prirofen.akapp.api.entity.LogoutReason;
import com.prirofen.akapp.api.entity.LogoutReasonNew;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.MXConfirmDialog;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route
/***
 * 注销账号
 */
public class LogoutActivity extends BaseActivity implements LogoutView {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.rv_logout)
    RecyclerView recyclerView;

    @BindView(R.id.unregister)
    TextView unregister;

    @BindView(R.id.unregister_refund)
    TextView unregister_refund;

    private LogoutAdapter adapter;

    /**
     * Reason of the last checked row, or null when nothing is checked; onClick does nothing while
     * it is null, and its id picks the branch onClick takes.
     */
    private LogoutReason logoutReason;

    LogoutPresenter presenter;

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar just above; requireNonNull fails at once otherwise.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("注销账号");
        mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 初始化按钮为禁用状态
        unregister.setAlpha(0.6f);
        // Starts dimmed and unclickable until a reason is checked; setIsClick keeps alpha and
        // clickability in step, and onClick also returns early on a null reason.
        unregister.setClickable(false);

        adapter = new LogoutAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Unchecking any row clears logoutReason whichever row was checked before, so the button
        // goes back to dimmed and unclickable.
        adapter.setOnItemClickListener((position, itemData, isChecked) -> {
            adapter.setCbChecked(position, isChecked);
            if (isChecked) {
                List<LogoutReasonNew> list = adapter.getAllData();
                logoutReason = list.get(position).getLogoutReason();
            } else {
                logoutReason = null;
            }

            // 按钮交互
            setIsClick(logoutReason);
        });
    }

    @Override
    public void initData() {
        // The presenter must exist before either request; the progress shown here is hidden
        // through the dismissProgress view callback.
        presenter = new LogoutPresenterImpl(this);
        presenter.getData(this);
        showProgress("");
        presenter.getUserRefund();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        if (logoutReason == null) {
            return;
        }
        int id = logoutReason.getId();
        // Ids 6 and 7 need a link before their dialog, so that dialog opens later in
        // getWechatLink; id 10 skips any dialog; every other id reaches showCommonDialog with no
        // link, which shows nothing unless the id is 8 or 9, so id 3 for example leaves the screen
        // unchanged.
        if (id == 6 || id == 7) {
            presenter.getWechatLink(id);
        } else if ((id == 10)) {
            // 最后一条协议要注销
            gotoLogoutAgreementActivity();
        } else {
            showCommonDialog(id, "");
        }
    }

    /**
     * Picks the dialog texts for ids 6 to 9; any other id leaves contentTxt empty and returns
     * without a dialog. Every id that reaches the dialog also sets leftTxt, so the negative button
     * always leads to the agreement page. The positive button only dismisses for id 8 and closes
     * this screen for id 9; for 6 and 7 it opens url, or shows a toast when url is empty.
     */
    private void showCommonDialog(int id, String url) {
        String leftTxt = "";
        String rightTxt = "";
        String contentTxt = "";
        if (id == 6) {
            leftTxt = getString(R.string.logout_abandon_benefit);
            rightTxt = getString(R.string.logout_add_tutor);
            contentTxt = getString(R.string.logout_reason_one);
        } else if (id == 7) {
            leftTxt = getString(R.string.logout_abandon_benefit);
            rightTxt = getString(R.string.logout_add_tutor);
            contentTxt = getString(R.string.logout_reason_two);
        } else if (id == 8) {
            leftTxt = getString(R.string.logout_ontinue);
            rightTxt = getString(R.string.logout_got_it);
            contentTxt = getString(R.string.logout_reason_three);
        } else if (id == 9) {
            leftTxt = getString(R.string.logout_still);
            rightTxt = getString(R.string.logout_change_info);
            contentTxt = getString(R.string.logout_reason_four);
        }
        if (StringUtils.isEmpty(contentTxt)) {
            return;
        }
        MXConfirmDialog confirmDialog = MXConfirmDialog.getInstance(getString(R.string.warm_prompt), contentTxt);
        final String finalUrl = url;
        confirmDialog.setPositiveButton(rightTxt, (dialog, which) -> {
            dialog.dismiss();
            if (id == 8) {
                // 好的我知道了
            } else if (id == 9) {
                //仔细想想，再返回重新确认
                LogoutActivity.this.finish();
                MXApp.finishActivityThenPop(SettingsActivity.class);
            } else {
                if (!StringUtils.isEmpty(finalUrl)) {
                    gotoWechat(finalUrl);
                } else {
                    ToastUtils.getInstance().showLong(R.string.logout_add_tutor_tip);
                }
            }
        });
        if (!StringUtils.isEmpty(leftTxt)) {
            confirmDialog.setNegativeButton(leftTxt, (dialog, which) -> {
                dialog.dismiss();
                gotoLogoutAgreementActivity();
            });
        }
        confirmDialog.show(getSupportFragmentManager(), "MXConfirmDialog");
    }

    /**
     * Sends the stored reason under the "data" key, which LogoutAgreementActivity reads back with
     * getSerializableExtra; the key must stay the same on both sides.
     */
    private void gotoLogoutAgreementActivity() {
        Intent intent = new Intent(LogoutActivity.this, LogoutAgreementActivity.class);
        intent.putExtra("data", logoutReason);
        startActivity(intent);
    }

    /**
     * Opens the link with ACTION_VIEW. When no installed app can handle it, startActivity throws
     * and the catch shows a dialog offering the download page; tapping outside that dialog does
     * not dismiss it.
     */
    private void gotoWechat(String wechat) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wechat));
            startActivity(intent);
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LogoutActivity.this);
            builder.setMessage("未检测到微信客户端，请安装后重试。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("立即安装", (dialog, id) -> {
                        Uri uri = Uri.parse("https://weixin.qq.com/");
                        Intent installIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(installIntent);
                    });
            Dialog noticeDialog = builder.create();
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void dismissProgress() {
        cancelProgress();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showData(List<LogoutReason> list) {
        // Wraps each reason as unchecked before passing the list to adapter.addAll; a null or
        // empty list leaves the adapter untouched.
        if (list != null && !list.isEmpty()) {
            List<LogoutReasonNew> newList = new ArrayList<>();
            for (LogoutReason logout : list) {
                newList.add(new LogoutReasonNew(logout, false));
            }
            adapter.addAll(newList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUserRefund(String refund) {
        // An empty value keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(refund)) {
            unregister_refund.setText(refund);
        }
    }

    @Override
    public void getWechatLink(int id, String wechatLink) {
        AKLog.d("LogoutActivity", "url-->" + wechatLink);
        // Second half of the id 6 and 7 path from onClick: the dialog opens only once the link has
        // arrived, and the link becomes the url its positive button opens.
        showCommonDialog(id, wechatLink);
    }

    /***
     * 设置按钮是否可点击
     */
    private void setIsClick(LogoutReason logoutReason) {
        if (logoutReason == null) {
            unregister.setAlpha(0.6f);
            unregister.setClickable(false);
        } else {
            unregister.setAlpha(1.0f);
            unregister.setClickable(true);
        }
    }
}
