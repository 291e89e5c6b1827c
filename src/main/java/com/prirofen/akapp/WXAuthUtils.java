/*
 * Runs WeChat authorization and binds the resulting account to the user. showAuthTips shows a
 * one-button prompt, and tapping it sends a WeChat SendAuth request. The returned code arrives as
 * an EventBus message, which handleAuthCode turns into user info through fetchWxUserInfo.
 * bindWxAccount then sends that info to the server. Success sets the "USER_WX_AUTH" flag, notifies
 * the callback and releases the helper, while each failure dismisses the progress dialog and
 * passes a message to the callback. The constructor registers with EventBus, so release() is the
 * step that unregisters the instance.
 */
package com.prirofen.akapp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.login.model.LoginModel;
import com.prirofen.akapp.exception.WXLoginException;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.TipsDialog;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSONObject;
import com.prirofen.akapp.business.login.entity.WXUserInfo;
import com.welrerio.common.config.AppConfig;
import com.lzy.okgo.OkGo;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 微信授权工具类
 */
public class WXAuthUtils {

    /**
     * onAuthFailed gets either a server message or the default text with a suffix naming the
     * failed step: （1）, user info; （3）, bind refused; （4）, bind request failed with no message.
     */
    public static interface WXAuthCallBack {
        void onAuthSuccess();

        void onAuthFailed(String msg);
    }

    /**
     * May be null; each notification checks it before calling.
     */
    private WXAuthCallBack callBack;
    private TipsDialog tipsDialog;
    /** The screen that asked for the authorization: it shows the progress of the bind. */
    private Context authContext;
    /**
     * Replaced by a new dialog each time showProgress runs on a live activity.
     */
    private SKProgressDialog progressDialog;

    /**
     * Created when authorization starts; release() unregisters it.
     */
    private IWXAPI wxApi;
    /**
     * Default failure text; each step adds its own numbered suffix.
     */
    private String authErrorMsg = "微信获取授权信息失败";

    /**
     * The progress dialog is dismissed first, then the callback, if set, gets the message.
     */
    private void notifyAuthFailed(String msg) {
        dismissProgress();
        if (null != callBack) {
            callBack.onAuthFailed(msg);
        }
    }

    /**
     * Sets the stored flag, tells the callback, closes the prompt and releases. All of these sit
     * in one try, so an exception skips the steps after it.
     */
    private void handleAuthSuccess() {

        dismissProgress();
        try {
            App.getAppConfig().set("USER_WX_AUTH", true);
            if (null != callBack) {
                callBack.onAuthSuccess();
            }
            if (null != tipsDialog) {
                tipsDialog.dismiss();
            }
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindWxAccount(BaseActivity activity, String openId, String unionId,
                               String nickname, String headimgurl) {

        UsersApiManager.bindWeixin(activity, openId, unionId, nickname, headimgurl,
                new JsonDataCallback() {
                    @Override
                    public void onApiFailed(String errorMessage, int code) {
                        // An empty or null server message is replaced by the default text plus
                        // （4）.
                        if (TextUtils.isEmpty(errorMessage)) {
                            notifyAuthFailed(authErrorMsg + "（4）");
                        } else {
                            notifyAuthFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                        super.onApiSuccess(data, call, response);
                        try {

                            boolean success = false;
                            // fastjson's getIntValue yields 0 for a missing or null "data" field.
                            // Only 1 counts as success: for example, data 0 or no data field fails
                            // with the response message, or with （3） when that message is empty.
                            int status = data.getIntValue("data");
                            if (status == 1) {
                                success = true;
                            }
                            if (success) {
                                dismissProgress();
                                handleAuthSuccess();
                            } else {
                                String msg = response.getMessage();
                                if (TextUtils.isEmpty(msg)) {
                                    notifyAuthFailed(authErrorMsg + "（3）");
                                } else {
                                    notifyAuthFailed(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    public void dismissProgress() {
        try {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null code fails at once and leaves the prompt open. Otherwise the prompt closes,
     * a progress dialog with an empty message is shown, and the user info is fetched.
     */
    public void handleAuthCode(BaseActivity activity, String code) {
        if (TextUtils.isEmpty(code)) {
            notifyAuthFailed("授权失败");
            return;
        }
        if (null != tipsDialog) {
            tipsDialog.dismiss();
        }
        showProgress(activity, "");
        fetchWxUserInfo(activity, code);
    }

    public void fetchWxUserInfo(final BaseActivity activity, final String code) {
        LoginModel.Companion.get().getWXUserInfo(code)
                .subscribe(new AKCNetObserver<WXUserInfo>(activity) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        notifyAuthFailed(authErrorMsg + "（1）");
                        // The failure is logged wrapped in a WXLoginException, which carries the
                        // network code and message.
                        AKLog.e("WXAuthUtils", new WXLoginException("getWXUserInfo failed! code=" + e.getCode() + ", message=" + e.getMessage()));
                    }

                    @Override
                    public void onSuccess(@Nullable WXUserInfo jsonObject) {
                        if (null != jsonObject) {
                            // An absent openid, unionid, nickname or headimgurl is sent as null.
                            String openid = jsonObject.getOpenid();
                            String unionId = jsonObject.getUnionid();
                            AKLog.i("WXAuthUtils", "--> Weixin Auth openId : " + openid);
                            AKLog.i("WXAuthUtils", "--> Weixin Auth unionId : " + unionId);
                            String nickname = jsonObject.getNickname();
                            String headimgurl = jsonObject.getHeadimgurl();
                            bindWxAccount(activity, openid, unionId, nickname, headimgurl);
                        } else {
                            // A null body is handled the same way as a failed request, with suffix
                            // （1）.
                            notifyAuthFailed(authErrorMsg + "（1）");
                            AKLog.e("WXAuthUtils", new WXLoginException("getWXUserInfo onSuccess,but jsonObject=null"));
                        }
                    }
                });
    }


    /**
     * The code of the authorization this helper asked for, which WXEntryActivity hands on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {
        // Only messages with id "PAGE_WX_AUTH" are handled, and their content is cast to String.
        // EventBus delivers each event to every registered instance, so any helper not yet
        // released also reacts. If the prompt's context is not a BaseActivity, null is passed on
        // and showProgress shows nothing.
        if ("PAGE_WX_AUTH".equals(event.messageId)) {
            handleAuthCode(authContext instanceof BaseActivity ? (BaseActivity) authContext : null, (String) event.content);
        }
    }

    public void setCallBack(WXAuthCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * For a null or finishing activity nothing is created or shown. Otherwise a new dialog is
     * built, and it is shown only if it is not already showing.
     */
    public void showProgress(BaseActivity mActivity, String msg) {
        try {
            if (null != mActivity && !mActivity.isFinishing()) {
                progressDialog = SKProgressDialog.create(mActivity);
                progressDialog.setMessage(msg);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (null != mActivity
                    && !mActivity.isFinishing()
                    && null != progressDialog
                    && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the WeChat API, cancels OkGo requests tagged with this object and unsubscribes
     * from EventBus. After this the instance no longer receives the auth code. Any exception is
     * printed.
     */
    public void release() {
        try {
            if (null != wxApi) {
                wxApi.unregisterApp();
            }
            OkGo.getInstance().cancelTag(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registering here means the instance stays subscribed to auth messages from construction
     * until release().
     */
    public WXAuthUtils() {
        EventBus.getDefault().register(this);
    }

    /**
     * 验证微信授权
     */
    public void showAuthTips(final Context context) {
        // A second call reuses the existing dialog and shows it again if it is hidden. It keeps
        // the context from the first call and does not set up a new listener.
        if (null != tipsDialog) {
            if (!tipsDialog.isShowing()) {
                tipsDialog.show();
            }
            return;
        }
        authContext = context;
        tipsDialog = new TipsDialog(context);
        tipsDialog.show();
        tipsDialog.setContent("为方便您使用转发赚钱\n请先授权微信");
        tipsDialog.setConfirmText("前去授权");
        tipsDialog.setConfirmTextColor(R.color.color_ff3037);
        tipsDialog.showSingleButton();
        tipsDialog.setCancelable(false);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelVisibility(View.GONE);
        // Index 1 starts authorization; any other index does nothing, and the prompt stays open
        // either way.
        tipsDialog.setOnClickListener(index -> {
            if (index == 1) {
                startWxAuth(context);
            }
        });
    }

    private void startWxAuth(Context context) {
        // Sets the static page type to the same id that onMessageEvent listens for, before the
        // request is sent.
        WXEntryActivity.pageType = "PAGE_WX_AUTH";
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // If WeChat is not installed, only a toast appears. The API object registered above stays
        // registered until release().
        if (DeviceUtil.isWeixinAvilible(context)) {
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the message and user-info scopes; the user info is what fetchWxUserInfo
            // later reads with the returned code.
            req.scope = "snsapi_message,snsapi_userinfo";
            req.state = "example_app";
            wxApi.sendReq(req);
        } else {
            ToastUtils.getInstance().showShort("请先安装微信");
        }
    }
}
