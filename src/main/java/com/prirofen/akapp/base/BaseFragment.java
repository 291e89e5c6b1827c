/*
 * Base fragment that gives subclasses a fixed lifecycle template, plus shared progress-dialog and
 * payment helpers. The steps run in this order: onCreate passes the arguments to onBundle.
 * onCreateView inflates getLayoutId, binds ButterKnife and calls initView. onViewCreated calls
 * initData, which sets up the WeChat API. The first onResume calls onLazyLoad once. The fragment
 * registers with the default EventBus in onStart and unregisters in onDestroy. Alipay runs on a
 * background thread and posts its result to a main-looper handler, which shows a result dialog
 * and, on success, refreshes the stored user info.
 */
package com.prirofen.akapp.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.business.accountsetting.util.UserInfoUtilKt;
import com.prirofen.akapp.business.mine.entity.UserInfoResult;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.interf.BaseFragmentInterface;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.igexin.sdk.PushManager;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class BaseFragment extends Fragment implements View.OnClickListener, BaseFragmentInterface {

    /**
     * Built from the runtime class, so log lines carry the concrete subclass name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * @see #getContext()
     */
    @Deprecated
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * True between onCreateView and onDestroyView, so subclasses can tell whether views exist.
     */
    protected boolean isCreatedView;
    /**
     * Root view from the latest onCreateView, returned by getParentView.
     */
    View view = null;

    @Override
    public void onAttach(Context context) {
        // Saved before super so getContext can fall back to it when the framework returns null.
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    @NotNull
    public Context getContext() {
        // super.getContext returns null when the fragment is not attached; in that case it logs an
        // exception for its stack trace and returns the context saved in onAttach.
        Context context = super.getContext();

        if (null == context) {
            AKLog.e("BaseFragment", new Exception("context is null"));
            context = mContext;
        }

        return context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments may be null, and onBundle receives it unchanged.
        onBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isCreatedView = true;
        this.mInflater = inflater;
        // With attachToRoot false, the container only supplies layout params; the framework adds
        // the view itself.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        // A view returned from onCreateView must have no parent, so any parent it has gained is
        // removed.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /** The activity this fragment is attached to, or null once it is detached. */
    public Activity getHostActivity() {
        return getActivity();
    }

    protected View getParentView() {
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after every view creation, so wxApi is recreated each time the view is rebuilt.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyLoaded is per instance and never reset, so onLazyLoad runs on the first resume only,
        // not after the view is recreated.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    private boolean lazyLoaded;

    /** A page's first load, once, when it first shows (the older fragments load their data here). */
    public void onLazyLoad() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreatedView = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop keeps events arriving while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    private ProgressDialog mProgressDialog;

    /**
     * Does nothing without a live activity. Only one dialog exists at a time: while one is
     * showing, later calls and their messages are ignored.
     */
    public void showProgress(@NonNull String pMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null || mProgressDialog.isDismss()) {
            AKLog.d(TAG, "showProgress, title=" + pMsg);
            mProgressDialog = ProgressDialog.newInstance(pMsg);
            mProgressDialog.show(getChildFragmentManager(), "ProgressDialog");
        }
    }

    public void cancelProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Returns early when there is no live activity, and when no dialog is showing.
        if (mProgressDialog == null || mProgressDialog.isDismss()) {
            return;
        }
        AKLog.d(TAG, "cancelProgress");
        try {
            if (mProgressDialog != null && !mProgressDialog.isDismss()) {
                // dismissAllowingStateLoss avoids an exception after the state is saved; nulling
                // the field lets the next showProgress create a fresh dialog.
                mProgressDialog.dismissAllowingStateLoss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            AKLog.e(TAG, "cancelProgress, failed!", e);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, and EventBus throws on a second register,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Empty hook for subclasses; it also gives the class a subscriber method, which EventBus needs
     * before register succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent msg) {

    }


    public void initData() {
        try {
            wxApi = WXAPIFactory.createWXAPI(getContext(), AkcSettingsRouter.get().getWxAppId());
            wxApi.registerApp(AkcSettingsRouter.get().getWxAppId());
        } catch (Exception e) {
            // Errors are only logged, so wxApi can stay null.
            AKLog.e(TAG, "initData error:", e);
        }

    }

    public void initView(View view) {

    }

    public void onClick(View v) {

    }

    public void onBundle(@Nullable Bundle bundle) {

    }

    protected int getLayoutId() {
        return R.layout.fragment_null;
    }

    /**
     * After the user confirms, it unbinds the push alias and calls logout with the current user id
     * and token. Only then does it clear the cached user info, so both values are read before they
     * are cleared.
     */
    public void exipApp(Activity f) {
        MyDialogUtils.showV7NormalDialog(f, R.string.eixt_app_info, () -> {
            PushManager.getInstance().unBindAlias(f.getApplicationContext(),
                    App.getAppConfig().getUserId(), true);

            UsersApiManager.userLogout(f, App.getAppConfig().getUserId(), App.getAppConfig().getToken(), null);
            AppManager.getAppManager().clearUserCacheInfo(f);
        });

    }


    /**
     * Copies the server's payinfo fields into a PayReq; it relies on wxApi having been set by
     * initData.
     */
    final void doWeixinPay(JSONObject jsonObject) {
        PayReq req = new PayReq();
        req.appId = jsonObject.getString("appid");
        req.partnerId = jsonObject.getString("partnerid");
        req.prepayId = jsonObject.getString("prepayid");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.packageValue = jsonObject.getString("package");
        req.sign = jsonObject.getString("sign");
        wxApi.sendReq(req);
    }


    final void doAliPay(String orderInfo) {
        // This progress dialog is dismissed by mHandler once the result arrives.
        showProgress("");
        Runnable payRunnable = () -> {
            // payV2 blocks until the payment flow ends, so it runs on a new thread; the result map
            // is posted with what = 1.
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    // Shows the Alipay result posted by doAliPay on the main thread
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    AKLog.i("Alipay", "--> Alipay result : " + result);

                    String resultStatus = result.get("resultStatus");
                    String memo = result.get("memo");
                    // The memo is replaced by the success text when resultStatus is 9000.
                    // Otherwise the server memo is shown, or the failure text when the server memo
                    // is missing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        memo = "订单支付成功 ！";
                    }
                    if (memo == null) {
                        memo = "订单支付失败 ！";
                    }
                    // The fragment may have been detached during payment; breaking skips both the
                    // dialog and cancelProgress.
                    if (getActivity() == null) {
                        break;
                    }
                    AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
                    build.setTitle(memo)
                            .setMessage(null)
                            .setPositiveButton(R.string.sure, (di, i) -> {
                                // Only a successful payment refreshes the user info when OK is
                                // pressed.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    getUserInfo();
                                    di.dismiss();
                                }
                            });
                    Dialog dialog = build.create();
                    // Keeps the result visible until the button is pressed.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    cancelProgress();

                    break;
                }
            }
        }
    };

    /**
     * Set in initData and used by doWeixinPay.
     */
    private IWXAPI wxApi;

    //获取个人资料信息，并更新到本地
    private void getUserInfo() {
        // Fetches the profile and, on success, saves it locally; failures are ignored.
        UserCenterModel.Companion.getInstance().userGetInfo().subscribe(new AKCNetObserver<UserInfoResult>(this) {
            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                UserInfoUtilKt.getSaveUserInfo(result);
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {

            }
        });

    }


}
