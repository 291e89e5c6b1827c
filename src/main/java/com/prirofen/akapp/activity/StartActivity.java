/*
 * Runs the app's launch sequence and hands off to the guide screen. onCreate handles the early
 * exits and deep-link routing, then either shows the in-layout privacy prompt or calls
 * initStartData. After permissions it requests the start-page resource and the gray config. A
 * stored token leads to auto-login, a protocol-version check and activation by sillFlag; for flag
 * 3, config and default-address requests follow before checkJump. startupLogo and isLoginFail are
 * filled along the way and read by checkJump, which opens the guide with them and finishes.
 * onDestroy unmounts the preloaded React root, cancels requests tagged with this activity and
 * leaves EventBus.
 */
package com.prirofen.akapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.GlobalConfigCallBack;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.business.accountsetting.util.UserInfoUtilKt;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.business.mine.entity.UserInfoResult;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.business.start.entity.PowerScreenVO;
import com.prirofen.akapp.business.start.entity.WindowResourceBean;
import com.prirofen.akapp.business.start.model.WindowResourceModel;
import com.prirofen.akapp.common.gray.GrayService;
import com.prirofen.akapp.databinding.ActivityStartBinding;
import com.prirofen.akapp.entity.AgreementEntity;
import com.prirofen.akapp.im.IMUI;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.MaterialHelper;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.web.PolicyWebViewActivityRouter;
import com.prirofen.akapp.widget.AgreementDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.bridalix.akc.protocol.app.RNRuntimeRouter;
import com.bridalix.akc.settings.protocol.AkcFrontSettingRouter;
import com.bridalix.arch.basic.MXActivityInfo;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.ConfirmDialog;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.NetworkUtils;
import com.bridalix.arch.utils.StatusBarUtil;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Page(name = "启动页")
@Route("/start")
public class StartActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Set to this activity in onCreate; sendLoadGuideVideoUrlRequest uses it for the network
     * check.
     */
    private Context mContext;

    ActivityStartBinding binding;

    /**
     * Start-screen resource filled asynchronously by sendLoadGuideVideoUrlRequest; checkJump
     * passes whatever value it holds at that moment, so it may still be null if that request has
     * not returned yet.
     */
    private PowerScreenVO startupLogo;

    /**
     * Root view from the React Native preloader, created in onCreate and unmounted in onDestroy.
     */
    ReactRootView reactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarOverWindow(this, false, true);
        super.onCreate(savedInstanceState);
        try {
            AKLog.i("StartActivity", "onCreate");
            //进行rn预加载
            reactRootView = RNRuntimeRouter.get().preloader(this, "warmUp");
            //打开APP标记推送状态
            YiGuanMarksUtil.markPushState(this);
            // A startup error recorded on AppContext stops the flow here: the message is shown and
            // the activity closes after 5000 ms.
            if (AppContext.AppStartError != null) {
                ToastUtils.getInstance().showLong(AppContext.AppStartError.getMessage());
                new Handler().postDelayed(this::finish, 5000);
                return;
            }
            // When the task already holds other activities and this instance came from a plain
            // launcher MAIN intent, it closes so the existing task is shown instead of restarting
            // the launch flow.
            if (!isTaskRoot()) { //判断当前activity是不是所在任务栈的根
                if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
            //注册事件
            EventBus.getDefault().register(this);
            // Reward values are copied into static AppConfig fields only when both "type" and
            // "amount" are present; "id" falls back to 0 if it is absent.
            if (getIntent() != null && getIntent().hasExtra("type") && getIntent().hasExtra("amount")) {
                AppConfig.rewardType = getIntent().getIntExtra("type", 0);
                AppConfig.rewardAmount = getIntent().getDoubleExtra("amount", 0);
                AppConfig.rewardId = getIntent().getIntExtra("id", 0);
            }
            mContext = this;

            // 存在linkUrl时以linkUrl作为路由
            String routerString = getIntent().getDataString();
            // A "linkUrl" extra takes priority over the intent data; if the extra is empty, the
            // persisted setting is used, and the setting is then cleared so it is consumed once.
            // Example: no extra and a stored "/a/b" gives routerString "/a/b" and leaves the
            // stored value empty.
            if (getIntent().hasExtra("linkUrl")
                    || !TextUtils.isEmpty(AppSettings.get("linkUrl", ""))) {
                routerString = getIntent().getStringExtra("linkUrl");
                if (TextUtils.isEmpty(routerString)) {
                    routerString = AppSettings.get("linkUrl", "");
                }
                AppSettings.set("linkUrl", "");
            }

            // A false result means the activity is already finishing, so nothing else may run.
            boolean isOK = setRouterString(routerString);
            if (!isOK) {
                return;
            }

            // The agreement flag defaults to false, so on first launch the prompt is shown and
            // initStartData waits for its positive button.
            if (!App.getAppConfig().get("START_POTICT_AGREE", false)) {
                policyDialog();
                return;
            }

            initStartData();
        } catch (Exception e) {
            AKLog.p("StartActivity", "onCreate failed!", e);
        }
    }

    /**
     * Returns whether onCreate should continue. An empty string means there is no deep link, so it
     * continues. A link whose URI has no path, arriving while the bottom activity of the app stack
     * is not a StartActivity, finishes this instance and returns false. Otherwise the link is
     * stored on AppContext for later routing. Exceptions are logged and treated as "continue".
     */
    private boolean setRouterString(String routerString) {
        try {
            if (TextUtils.isEmpty(routerString)) {
                return true;
            }
            MXLog.i("StartActivity", "setRouterString url=" + routerString);
            // Each non-empty link marks later tracking events with the SMS source property.
            Mark.get().getAttachProperties().put("$utm_source", "SMS");
            String path = Uri.parse(routerString).getPath();
            if (TextUtils.isEmpty(path) && !(MXApp.getActivityStacks().firstElement().getActivity() instanceof StartActivity)) {
                MXLog.i("StartActivity", "setRouterString finish!");
                finish();
                return false;
            }
            AppContext.getInstance().setRouterString(routerString);
            return true;
        } catch (Exception e) {
            MXLog.e("StartActivity", "setRouterString failed!", e);
            return true;
        }
    }

    /**
     * 申请权限后执行启动初始化
     */
    private void initStartData() {
        // Everything after the permission request runs inside its callback, so address checks and
        // network requests start only once delayRequestPermissions calls back.
        try {
            AKLog.i("StartActivity", "initStartData");
            AppContext.getInstance().delayRequestPermissions(this, () -> {
                checkAddressVersion();
                // The cached user role is dropped on every start; logout's cleanData removes it
                // too.
                App.getAppConfig().remove("user_role");
                // 检查更新，并进入下一步
                checkMobileSystemVersion();
            });
        } catch (Exception e) {
            AKLog.p("StartActivity", "initStartData failed!", e);
        }
    }

    /**
     * 检测省市区版本
     */
    private void checkAddressVersion() {
        AddressUtils.checkAddressVersion();
    }


    private void getCustom() {
        AKLog.i("StartActivity", "getCustom");
        // Both success and failure lead on to requestUserAddress, so a failed config request never
        // blocks the launch.
        LiveApiManager.getCustom2(new GlobalConfigCallBack() {
            @Override
            public void onApiSuccess(GlobalConfig globalConfig, Call call, ApiResponse response) {
                super.onApiSuccess(globalConfig, call, response);
                requestUserAddress();
            }

            @Override
            public void onApiFailed(String throwable, int code) {
                super.onApiFailed(throwable, code);
                requestUserAddress();
            }
        });
    }

    /**
     * 请求启动页资源
     */
    private void sendLoadGuideVideoUrlRequest() {
        AKLog.i("StartActivity", "sendLoadGuideVideoUrlRequest");
        // Skipped without a stored user id or without network; startupLogo then stays null.
        if (TextUtils.isEmpty(App.getAppConfig().getUserId())) {
            return;
        }
        if (NetworkUtils.checkNetwork(mContext)) {
            //获取启动页逻辑
            WindowResourceModel.Companion.getInstance()
                    .getWindowResource(WindowResourceModel.Location.Screen, null, null)
                    .subscribe(new AKCNetObserver<WindowResourceBean>(StartActivity.this) {
                        @Override
                        public void onSuccess(@Nullable WindowResourceBean result) {
                            if (result != null) {
                                startupLogo = result.getPowerScreenVO();
                            }
                        }

                        @Override
                        public void onFailed(@NotNull MXNetException e) {
                            AKLog.e("StartActivity", "sendLoadGuideVideoUrlRequest,onFailed:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Last value passed to checkJump, kept so the guide router gets the same flag.
     */
    boolean isLoginFail = false;

    /***检测是否需要跳转
     * @param isLoginFail 自动登录是否失败
     */
    private void checkJump(boolean isLoginFail) {
        AKLog.i("StartActivity", "checkJump");
        this.isLoginFail = isLoginFail;

        if (!App.getAppConfig().get("START_POTICT_AGREE", false)) {
            policyDialog();
            return;
        }

        GuideActivityRouter.builder()
                .transition(R.anim.anim_fade_in, R.anim.anim_fade_out)
                .autoLoginFailed(this.isLoginFail)
                .startupLogo(startupLogo)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .buildStart(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        // Cancels pending OkGo requests tagged with this activity so their callbacks do not run on
        // a destroyed screen.
        OkGo.getInstance().cancelTag(StartActivity.this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 执行初始化任务
     */
    private void doInitTask() {
        AKLog.i("StartActivity", "doInitTask");
        // The rest of the flow runs in the gray-service callback: a non-empty token starts
        // auto-login, and an empty token jumps to the guide after 1500 ms as a failed login.
        GrayService.request(grayFiledFlag -> {
            //是否登出
            if (!App.getAppConfig().getToken().isEmpty()) {
                //用户自动登录，如果 发现 token 过期 ，则会被踢回登录界面
                doAutoLogin();
                MaterialHelper.getVersionInfo();
            } else {
                //没登录的，1500毫秒后直接跳转
                new Handler().postDelayed(() -> {
                    // The delayed jump is dropped if the user has already left the screen during
                    // the 1500 ms wait.
                    if (!isFinishing() && !isDestroyed()) {
                        checkJump(true);
                    }
                }, 1500);
            }
        });

    }

    private void doAutoLogin() {
        MXLog.i("StartActivity", "doAutoLogin");
        // On success, saves the user info, stores sillFlag, binds the user id as the tracking and
        // push alias, and starts the protocol check that leads to activation. On failure, shows
        // the error and continues to the guide as a failed login.
        UserCenterModel.Companion.getInstance().userGetInfo2().subscribe(new AKCNetObserver<UserInfoResult>(this) {
            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                MXLog.i("StartActivity", "doAutoLogin, success!");
                // With a null body nothing further is started from this callback.
                if (result == null) {
                    AKLog.e("StartActivity", "doAutoLogin,userInfoResult is null");
                    return;
                }

                UserInfo userInfo = UserInfoUtilKt.getSaveUserInfo(result);
                int sillFlag = result.getSillFlag();
                // Stored in app config for activation, which reads it with a default of -1.
                App.getAppConfig().set("sillFlag", sillFlag);
                //隐私协议申明，非首次登录
                getPrivacyProtocolVersion(false);

                String alias = "";
                if (userInfo != null) {
                    alias = userInfo.getUserid();
                }
                if (!TextUtils.isEmpty(alias)) {
                    //绑定别名
                    Mark.get().alias(StartActivity.this, alias);
                    PushManager.getInstance().bindAlias(StartActivity.this.getApplicationContext(), alias);
                }
                AKUUtils.requestByUserInfo(StartActivity.this);
                //用户登录成功,请求前台设置
                AkcFrontSettingRouter.get().initFrontSetting();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                MXLog.e("StartActivity", "doAutoLogin,failed! code=" + e.getCode() + ",message=" + e.getMessage());
                ConfirmDialog dialog = new ConfirmDialog(StartActivity.this);
                dialog.setContent(e.getMessage());
                dialog.setPositiveButton("确定", view -> checkJump(true));
                dialog.show();
                // Tracking falls back to the device id when the user cannot be identified.
                Mark.get().identify(StartActivity.this, DeviceUtils.INSTANCE.getDid());
            }
        });
    }

    /**
     * Chooses the next step from the stored sillFlag: 0 opens the activation web page, 1 or 2 open
     * the activated page, 3 continues through getCustom to the address request and checkJump, and
     * any other value, including the -1 default, logs out. Only case 3 reaches checkJump from
     * here.
     */
    private void activation() {
        AKLog.i("StartActivity", "activation");
        int sillFlag = App.getAppConfig().get("sillFlag", -1);

        switch (sillFlag) {
            case 0:
                // 去签约
                RouterUtilKt.startWeb(this, EnvConfig.activation());
                break;
            case 1:
            case 2:
                //激活中
                RouterUtilKt.startWeb(this, EnvConfig.activated());
                break;
            case 3:
                //已激活
                getCustom();
                break;
            default:
                //登出
                logout();
                break;
        }
    }

    /**
     * EventBus 接收消息
     *
     * @param event 接收到的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {
        // Handled on the main thread while the activity is registered: both chat message ids open
        // the chat page when the content is a Bundle, with an empty id and name if those keys are
        // missing.
        switch (event.messageId) {
            case "MESSAGE_EVENT_TO_CHAT_ROOM":
            case "MESSAGE_EVENT_TO_CUSTOM_SERVICE":
                // 跳转聊天页
                if (event.content instanceof Bundle) {
                    String chatId = ((Bundle) event.content).getString("chatId", "");
                    String chatName = ((Bundle) event.content).getString("chatName", "");
                    ChatActivityRouter.builder()
                            .chatId(chatId)
                            .chatName(chatName)
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .build().start(this);
                }
                break;
            case "MESSAGE_EVENT_H5_LOGOUT":
                logout();
                break;
            case "MESSAGE_EVENT_REFRESH_IM_TOKEN":
                IMUI.login();
                break;
            default:
                break;
        }
    }

    private void logout() {
        AKLog.i("StartActivity", "logout");
        // Without a user id there is nothing to unbind or log out, so the local cache is left as
        // is.
        if (TextUtils.isEmpty(App.getAppConfig().getUserId())) {
            return;
        }
        // 解绑定alias
        PushManager.getInstance().unBindAlias(StartActivity.this.getApplicationContext(), App.getAppConfig().getUserId(), true);
        //退出登录不用阻塞
        UsersApiManager.userLogout(this, App.getAppConfig().getUserId(), App.getAppConfig().getToken(), new JsonDataCallback() {

            @Override
            public void onApiSuccess(JSONObject object, Call call, ApiResponse response) {
                super.onApiSuccess(object, call, response);
                cleanData();
            }

            @Override
            public void onApiFailed(String throwable, int code) {
                super.onApiFailed(throwable, code);
                cleanData();
            }
        });
    }

    //清除本地数据
    private void cleanData() {
        AKLog.i("StartActivity", "cleanData");
        // 清空用户缓存
        AppManager.getAppManager().clearUserCacheInfo3(this);
        //删除用户角色
        App.getAppConfig().remove("user_role");
    }


    private void requestUserAddress() {
        AKLog.i("StartActivity", "requestUserAddress");
        // 获取默认地址
        AddressModel.Companion.getInstance().getDefaultAddress2().subscribe(new AKCNetObserver<Address>(this) {
            @Override
            public void onSuccess(@Nullable Address result) {
                // The result may be null and is stored as is; either way the guide opens with
                // login marked as successful.
                AddressUtils.setDefaultAddress(result);
                checkJump(false);
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Address failure still opens the guide, only flagged as a failed login.
                checkJump(true);
            }
        });
    }

    /**
     * 请求启动页资源，并执行初始化任务
     */
    private void checkMobileSystemVersion() {
        // 请求启动页资源
        sendLoadGuideVideoUrlRequest();
        // 执行初始化任务
        doInitTask();
    }

    /**
     * 跳转到隐私政策web页
     */
    private void gotoPolicyWeb() {
        PolicyWebViewActivityRouter.builder().url("https://h5.shop.example/p/jvvemdeck.html").title("隐私政策").buildStart(StartActivity.this);
    }

    /**
     * 弹出隐私政策对话框
     */
    private void policyDialog() {
        AKLog.i("StartActivity", "policyDialog");
        // The two clickable ranges below index into this exact text, so any change to it means
        // recounting them.
        SpannableString policy = new SpannableString("请您在使用好物仓App前仔细阅读并同意《好物仓隐私政策》\n\n" + "如您同意以上《好物仓隐私政策》的全部内容，请点击“同意并继续”，开始使用我们的产品");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                gotoPolicyWeb();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_ff3037));
            }
        };
        // Characters 19 to 27 are the first bracketed policy title, from its opening to its
        // closing bracket; the end index 28 is exclusive.
        policy.setSpan(clickableSpan1, 19, 28, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                gotoPolicyWeb();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_ff3037));
            }
        };
        // 复写该协议内容后，这里位数不匹配会造成问题
        policy.setSpan(clickableSpan2, 36, 45, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The prompt is a frame inside the activity layout, not a separate window, so it needs the
        // content view set in onCreate.
        FrameLayout frameLayoutPolicy = findViewById(R.id.policy_dialog_layout);
        TextView title_tv = frameLayoutPolicy.findViewById(R.id.title_tv);
        TextView message = frameLayoutPolicy.findViewById(R.id.message);
        TextView negativeButton = frameLayoutPolicy.findViewById(R.id.negativeButton);
        TextView positiveButton = frameLayoutPolicy.findViewById(R.id.positiveButton);

        title_tv.setText("隐私政策");
        message.setText(policy);
        message.setGravity(Gravity.START);
        message.setLineSpacing(0, 1.1f);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the highlight drawn behind a tapped link.
        message.setHighlightColor(getResources().getColor(android.R.color.transparent));
        negativeButton.setText("不同意并退出");
        positiveButton.setText("同意");
        positiveButton.setTextColor(getResources().getColor(R.color.color_ff3037));
        negativeButton.setOnClickListener(v -> // 不同意退出
                finish());
        positiveButton.setOnClickListener(v -> {
            //同意  客户端本地记录状态 下次无需提示
            frameLayoutPolicy.setVisibility(View.GONE);
            // Agreement is saved before initStartData so that later checkJump calls do not show
            // the prompt again.
            App.getAppConfig().set("START_POTICT_AGREE", true);
            initStartData();
            //请求隐私协议信息
            getPrivacyProtocolVersion(true);
        });
        frameLayoutPolicy.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the locally stored protocol version, 0 by default. With isFirstLogin true the reply
     * only updates the stored version: the newest one on success, 0 on failure. With false the
     * reply goes to showAgreementDialog, which then leads to activation.
     */
    private void getPrivacyProtocolVersion(boolean isFirstLogin) {
        AKLog.i("StartActivity", "policyDialog, isFirstLogin=" + isFirstLogin);
        //请求隐私协议信息
        UsersApiManager.privacyProtocolVersion(StartActivity.this, App.getAppConfig().get(AppConfig.AGREEMENT_VERSION, 0), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject object, Call call, ApiResponse response) {
                super.onApiSuccess(object, call, response);
                AgreementEntity agreementEntity = null;
                if (object != null) {
                    // The JSON object is serialized again and mapped into AgreementEntity; a null
                    // body leaves the entity null.
                    agreementEntity = JSON.parseObject(object.toJSONString(), AgreementEntity.class);
                }
                if (isFirstLogin) {
                    if (agreementEntity != null) {
                        //默认保存最新的版本号
                        App.getAppConfig().set(AppConfig.AGREEMENT_VERSION, agreementEntity.getNewProtocolVersion());
                    }
                    return;
                }
                showAgreementDialog(agreementEntity);
            }

            @Override
            public void onApiFailed(String throwable, int code) {
                if (isFirstLogin) {
                    App.getAppConfig().set(AppConfig.AGREEMENT_VERSION, 0);
                    return;
                }
                // A failed request counts as "no new protocol", so activation runs without a
                // dialog.
                showAgreementDialog(null);
            }
        });
    }

    /**
     * Shows the agreement dialog only when the server's newest version differs from the stored
     * one; for example, stored 3 and server 4 shows it, while matching versions or a null entity
     * go straight to activation. If the activity is already finishing, nothing runs. Accepting
     * saves the new version and continues to activation, and declining closes the activity.
     */
    private void showAgreementDialog(AgreementEntity agreementEntity) {
        AKLog.i("StartActivity", "showAgreementDialog, entity=" + agreementEntity);
        int localVersion = App.getAppConfig().get(AppConfig.AGREEMENT_VERSION, 0);
        if (agreementEntity != null && localVersion != agreementEntity.getNewProtocolVersion()) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            AgreementDialog agreementDialog = AgreementDialog.getInstance(StartActivity.this, agreementEntity.getProtocolTitle(), agreementEntity.getProtocolContent());
            agreementDialog.positiveButton.setOnClickListener(view -> {
                //默认保存最新的版本号
                App.getAppConfig().set(AppConfig.AGREEMENT_VERSION, agreementEntity.getNewProtocolVersion());
                agreementDialog.dismiss();
                activation();
            });

            agreementDialog.negativeButton.setOnClickListener(view -> {
                agreementDialog.dismiss();
                finish();
            });
        } else {
            activation();
        }
    }


    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

}
