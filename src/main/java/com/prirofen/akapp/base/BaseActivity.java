package com.prirofen.akapp.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bridalix.arch.utils.ToastUtils;

import com.prirofen.akapp.interf.BaseViewInterface;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.welrerio.common.config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: shows the layout of getLayoutId(), binds its views, then runs
 * initView() and initData(). Receives the app's MessageEvents while started.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseViewInterface {

    private final String TAG = getClass().getSimpleName();

    protected LayoutInflater inflater;
    protected TextView mTitleText;
    protected TextView titleView;
    /** Screens that style their own title bar set this false in initView(). */
    protected boolean useBaseStyle = true;

    private ProgressDialog mProgressDialog;
    private PageData pageData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        // A screen that sets its own content view (through data binding) gives 0.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initView();
        initData();
        if (useBaseStyle) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected abstract int getLayoutId();

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** The page this screen reports: tracked as a page view each time the screen shows. */
    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageData != null) {
            Mark.get().pageView(this, pageData);
        }
    }

    /** Shows a short message. */
    public void showMessage(String message) {
        ToastUtils.getInstance().showShort(message);
    }

    /** Asks the user to allow serviceName in this app's settings page. */
    public void showApplicationSettingDetails(String serviceName) {
        new AlertDialog.Builder(this)
                .setTitle("运行时必要权限,拜托客官打开\n" + serviceName)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null))))
                .show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent msg) {
    }

    /** Only one progress dialog at a time; ignored while the screen is finishing. */
    public void showProgress(@NonNull String pMsg) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null || mProgressDialog.isDismss()) {
            AKLog.d(TAG, "showProgress, title=" + pMsg);
            mProgressDialog = ProgressDialog.newInstance(pMsg);
            mProgressDialog.show(getSupportFragmentManager(), "ProgressDialog");
        }
    }

    public void cancelProgress() {
        if (mProgressDialog == null || mProgressDialog.isDismss()) {
            return;
        }
        AKLog.d(TAG, "cancelProgress");
        mProgressDialog.dismissAllowingStateLoss();
        mProgressDialog = null;
    }
}
