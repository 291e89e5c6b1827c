/*
 * Dispatches request events from a hybrid web page to native handling and answers each through the
 * bridge callback. handleRequest matches the event name against the constants at the end of the
 * class. Most cases build a JSBridgeBundle with generateJSBundle and pass it to
 * baseJSBridge.callback with the page's callbackId. A few instead hand the bridge, the raw JSON
 * params and the callbackId to a helper object or to a method that replies on its own. Handlers
 * parse params into a map and act on the bridge's activity, rootView or hybridCloseListener, or on
 * app-wide state such as the stored token, the activity stack and EventBus.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bridalix.android.library.kit.util.AppMarketUtil;
import com.bridalix.android.library.kit.util.Base64Helper;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.MD5Utils;
import com.bridalix.android.library.kit.util.SafeConvertUtils;
import com.bridalix.android.library.kit.util.SaveToAlbumUtil;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.TextHandleUtils;
import com.bridalix.android.library.kit.util.WebUtils;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.bridalix.arch.utils.AppSettings;
import com.lorranor.foundation.R;
import com.lorranor.foundation.common.video.VideoPlayerActivity;
import com.lorranor.foundation.common.video.VideoPlayerActivityRouter;
import com.lorranor.foundation.common.video.VideoPlayerMoreDialog;
import com.lorranor.foundation.config.SisiAppConfig;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.javascript.interactive.HybridObserverEvent;
import com.lorranor.foundation.hybrid.javascript.interactive.HybridObserverListener;
import com.lorranor.foundation.network.TokenValidEvent;
import com.lorranor.foundation.protocol.user.UserDetailEntity;
import com.lorranor.foundation.router.HybridManager;
import com.lorranor.foundation.router.RouteUriNavigator;
import com.lorranor.foundation.router.RouteUtils;
import com.lorranor.foundation.util.AppUtil;
import com.lorranor.foundation.util.L;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明：非通知类事件处理
 */

@Keep
public class BaseJSRequestHandler {
    /**
     * 返回 true 表示该事件已被处理
     */
    public static boolean handleRequest(BaseJSBridge baseJSBridge, String event, String params, String callbackId) {
        boolean isIntercepted;
        // Every matched case sets isIntercepted to true, including cases that send no callback.
        // Only an unknown event name reaches default and returns false, which tells the caller the
        // event was not handled here.
        switch (event) {
            case EVENT_USER_DETAIL:
                baseJSBridge.callback(callbackId, responseUserDetail());
                isIntercepted = true;
                break;
            case EVENT_REFRESH_USER_DETAIL:
                baseJSBridge.callback(callbackId, responseRefreshUserDetail());
                isIntercepted = true;
                break;
            case EVENT_TOAST:
                baseJSBridge.callback(callbackId, responseToast(params));
                isIntercepted = true;
                break;
            case EVENT_LOGIN:
                baseJSBridge.callback(callbackId, responseForceLogin());
                isIntercepted = true;
                break;
            case EVENT_CALL_REAL_NAME_AUTH:
                baseJSBridge.callback(callbackId, responseRealNameVerify(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_CALL_REAL_NAME_AUTH_NEW:
                // responseRealNameVerifyNew sends its own callback, so its result is not wrapped
                // in baseJSBridge.callback here.
                responseRealNameVerifyNew(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            case EVENT_CALL_APP_STORE:
                baseJSBridge.callback(callbackId, responseOpenMarketSearchResult(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_OPEN:
                /*
                参数说明
                url  String 需要打开的url或者app路由
                close_current_page integer 1是关闭当前页；0是不关闭
                */
                baseJSBridge.callback(callbackId, responseOpen(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_DEVICE:
                baseJSBridge.callback(callbackId, responseDevice(baseJSBridge.activity));
                isIntercepted = true;
                break;
            case EVENT_LOADING_SHOW:
                baseJSBridge.callback(callbackId, responseLoading(baseJSBridge, true));
                isIntercepted = true;
                break;
            case EVENT_LOADING_HIDE:
                baseJSBridge.callback(callbackId, responseLoading(baseJSBridge, false));
                isIntercepted = true;
                break;
            case EVENT_TOKEN:
                baseJSBridge.callback(callbackId, responseToken());
                isIntercepted = true;
                break;
            case EVENT_GET_LAYOUT:
                baseJSBridge.callback(callbackId, responseGetLayout());
                isIntercepted = true;
                break;
            case EVENT_STATUS_BAR:
                baseJSBridge.callback(callbackId, responseSetStatusBar(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_CLOSE:
                baseJSBridge.callback(callbackId, responseClose(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_GROUP_SIGN_SUCCESS:
                // 暂时不需要处理，直接返回响应
                baseJSBridge.callback(callbackId, groupSignSuccess(params));
                isIntercepted = true;
                break;
            case EVENT_XIANGDIAN_USER_INFO:
                baseJSBridge.callback(callbackId, responseXiangdianUserInfo());
                isIntercepted = true;
                break;
            case EVENT_SAVE_IMAGE:
                /*
                 * imgUrl 图片，可能是base64，可能是url
                 * imgType 1 表示 base64，2 表示 url，0 不处理
                 * */
                baseJSBridge.callback(callbackId, responseSaveImage(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_COPY_TEXT:
                baseJSBridge.callback(callbackId, responseCopy(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_CHOOSE_OR_CREATE_ADDRESS:
                // 暂时不处理
                isIntercepted = true;
                break;
            case EVENT_CALL_PAY_DIALOG:
                // 暂时不处理
                responsePayDialog(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            case EVENT_CALL_ADD_CART_DIALOG:
                // 交由 HybridAddCartHelper 处理该方法
                new HybridAddCartHelper().execute(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            case EVENT_CALL_CAMERA_OR_ALBUM:
            case EVENT_CALL_CAMERA_OR_ALBUM_NEW:
                // 交给HybridGetMediaHelper去处理
                new HybridGetMediaHelper().execute(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            case EVENT_SCAN_CODE:
                // 交给HybridScanHelper去处理
                new HybridScanHelper(baseJSBridge, callbackId).execute(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            case EVENT_NOTE_TRANSFER:
                new HybridNoteTransferHelper().execute(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            case EVENT_BATCH_SAVE_IMAGE_VIDEO:
                new HybridBatchSaveMediaHelper().execute(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            case EVENT_ALTER_NATIVE_BAR:
                baseJSBridge.callback(callbackId, responseAlterNativeBar(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_SHOW_SAVE_VIDEO_WIDGET:
                baseJSBridge.callback(callbackId, responseSaveVideoDialog(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_ADD_OBSERVER:
            case EVENT_INVOKE_OBSERVER:
            case EVENT_REMOVE_OBSERVER:
                // The three observer events share one handler, which branches on the event name
                // passed as target.
                baseJSBridge.callback(callbackId, handleHybridObserver(baseJSBridge, event, params));
                isIntercepted = true;
                break;
            case EVENT_PLAY_VIDEO:
                baseJSBridge.callback(callbackId, openPlayVideoPage(baseJSBridge, params));
                isIntercepted = true;
                break;
            case EVENT_WRITTEN_OFF_ACCOUNT:
                // 注销账号，暂不处理
                isIntercepted = true;
                break;
            case EVENT_EXTRA_PERSIONVERIFY:
                baseJSBridge.callback(callbackId, persionVerify(baseJSBridge));
                isIntercepted = true;
                break;
            case EVENT_SYSTEM_SHARE:
                new HybridShowSysShareDialogHelper().execute(baseJSBridge, params, callbackId);
                isIntercepted = true;
                break;
            default:
                isIntercepted = false;
                break;
        }

        return isIntercepted;
    }

    //region Observer
    private static JSBridgeBundle handleHybridObserver(BaseJSBridge baseJSBridge, String target, String jsonStr) {
        // Params are expected as an object with observerName and data. observerName is turned into
        // a string, and data is serialized back to a JSON string, so an object payload reaches
        // listeners as text. Either key may be absent and then becomes null.
        SimpleArrayMap map = JSON.parseObject(jsonStr, ArrayMap.class);
        String observerName = map.get("observerName") != null ? String.valueOf(map.get("observerName")) : null;
        String msg = map.get("data") != null ? JSON.toJSONString(map.get("data")) : null;
        // A missing or empty observerName fails with success false and no data, before any event
        // is posted or any observer changed.
        if (TextUtils.isEmpty(observerName)) {
            JSBridgeBundle bundle = new JSBridgeBundle();
            bundle.success = false;
            return bundle;
        }
        // Invoke broadcasts a HybridObserverEvent on the default EventBus, independent of the
        // current activity. Add and remove apply only when the bridge's activity implements
        // HybridObserverListener; otherwise they do nothing and still report success.
        if (TextUtils.equals(EVENT_INVOKE_OBSERVER, target)) {
            EventBus.getDefault().post(new HybridObserverEvent(observerName, msg));
        } else if (baseJSBridge.activity instanceof HybridObserverListener) {
            if (TextUtils.equals(EVENT_ADD_OBSERVER, target)) {
                ((HybridObserverListener) baseJSBridge.activity).addObserver(observerName);
            } else if (TextUtils.equals(EVENT_REMOVE_OBSERVER, target)) {
                ((HybridObserverListener) baseJSBridge.activity).removeObserver(observerName);
            }
        }

        return generateJSBundle(true, null);
    }
    //endregion

    //region Private

    private static JSBridgeBundle generateJSBundle(boolean isSuccess) {
        return generateJSBundle(isSuccess, null);
    }

    /**
     * Only a non-null data is assigned, so a null argument leaves data as JSBridgeBundle
     * initialises it; the one-argument overload relies on this.
     */
    private static JSBridgeBundle generateJSBundle(boolean isSuccess, Object data) {
        JSBridgeBundle jsBridgeBundle = new JSBridgeBundle();
        jsBridgeBundle.success = isSuccess;
        if (data != null) {
            jsBridgeBundle.data = data;
        }
        return jsBridgeBundle;
    }

    /**
     * Sends the token stored in AppSettings, read at the moment of the call, under the key token.
     */
    private static JSBridgeBundle responseToken() {
        SimpleArrayMap map = new ArrayMap();
        String token = AppSettings.getToken();
        map.put("token", token);
        return generateJSBundle(true, map);
    }

    /**
     * Reports the platform, OS release, model, device id and the app version read through the
     * given context; success is always true.
     */
    private static JSBridgeBundle responseDevice(Context context) {
        SimpleArrayMap map = new ArrayMap();
        map.put("system", "Android");
        map.put("systemVersion", Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        map.put("deviceId", AppUtil.getDeviceId());
        map.put("appVersion", AppUtil.getVersion(context));
        return generateJSBundle(true, map);
    }

    /**
     * Builds the user detail from the stored token and nick name only. introduction and
     * enterpriseName are sent as empty strings and personQrCodeMsg as null.
     */
    private static JSBridgeBundle responseUserDetail() {
        UserDetailEntity userDetailEntity = new UserDetailEntity();
        userDetailEntity.token = AppSettings.getToken();
        userDetailEntity.nickName = AppSettings.getNickName();
        userDetailEntity.introduction = "";
        userDetailEntity.enterpriseName = "";
        userDetailEntity.personQrCodeMsg = null;
        return generateJSBundle(true, userDetailEntity);
    }

    private static JSBridgeBundle responseRefreshUserDetail() {
        // 刷新用户信息， 暂时不处理
        return generateJSBundle(true);
    }

    private static JSBridgeBundle responseToast(String params) {
        SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
        String text = "";
        if (map != null) {
            // message is cast to String, so it must be a string value. A missing key yields null,
            // which TextUtils.isEmpty treats as empty, so no toast is shown and success is false.
            text = (String) map.get("message");
        }

        if (!TextUtils.isEmpty(text)) {
            T.s(text);
        }

        return generateJSBundle(!TextUtils.isEmpty(text));
    }

    /**
     * Shows or hides the loading indicator of the bridge's activity. With no activity nothing
     * happens, yet success is still reported.
     */
    private static JSBridgeBundle responseLoading(BaseJSBridge baseJSBridge, boolean show) {
        if (show) {
            if (baseJSBridge.activity != null) {
                baseJSBridge.activity.showLoading();
            }
        } else {
            if (baseJSBridge.activity != null) {
                baseJSBridge.activity.dismissLoading();
            }
        }

        // loading无响应数据
        return generateJSBundle(true);
    }

    private static JSBridgeBundle responseGetLayout() {
        JSBridgeBundle jsBridgeBundle = new JSBridgeBundle();
        jsBridgeBundle.success = true;

        SimpleArrayMap map = new ArrayMap();

        // The status bar height is read in pixels and converted with px2Dp before it is sent.
        // navigationBarHeight and safeAreaBottomHeight are constants, not measured from the
        // window.
        int statusHeight = StatusBarFillView.getStatusBarHeight(Ctx.get());
        statusHeight = ScreenUtil.px2Dp(Ctx.get(), statusHeight);

        map.put("statusHeight", statusHeight);
        map.put("navigationBarHeight", 40);
        map.put("safeAreaBottomHeight", 0);

        jsBridgeBundle.data = map;

        return jsBridgeBundle;
    }

    private static JSBridgeBundle responseSetStatusBar(BaseJSBridge baseJSBridge, String params) {
        SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
        if (map != null) {
            // Only a value equal to Boolean.TRUE counts as light. A missing key, false or the
            // string "true" all take the branch that adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            boolean isLight = Boolean.TRUE.equals(map.get("light"));
            Activity activity = baseJSBridge.activity;
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so on older systems the call
            // is skipped but success is still returned. Each branch sets the whole flag set,
            // replacing any flags set earlier on the decor view.
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // light 为 true 时不加浅色状态栏标志，状态栏文字为浅色
                if (isLight) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }

        return generateJSBundle(true);
    }

    private static JSBridgeBundle responseClose(BaseJSBridge baseJSBridge, String params) {
        SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
        // Params that are missing or fail to parse give success false before anything is closed.
        if (map == null) {
            return generateJSBundle(false);
        }
        // A missing type reaches SafeConvertUtils.getInt as the string "null", with 0 given as the
        // default. A value that ends up neither 0 nor 1 closes nothing but still reports success.
        int type = SafeConvertUtils.getInt(String.valueOf(map.get("type")), 0);
        // 0 window（页面） 1 component（组件）
        if (type == 1) {
            // Closing a component goes through the bridge's hybridCloseListener; without a
            // listener the request does nothing.
            if (baseJSBridge.hybridCloseListener != null) {
                baseJSBridge.hybridCloseListener.closeComponent();
            }
        } else if (type == 0) {
            // level defaults to 1, meaning one activity. For example, level 2 finishes the first
            // two entries of the activity stack list.
            int level = SafeConvertUtils.getInt(String.valueOf(map.get("level")), 1);
            closePageByLevel(baseJSBridge, level);
        }
        return generateJSBundle(true);
    }

    private static void closePageByLevel(BaseJSBridge baseJSBridge, int level) {
        // A null bridge, or a level of zero or less, closes nothing.
        if (baseJSBridge == null || level <= 0) {
            return;
        }
        // 未考虑到page的路由关系，只能按着入栈顺序来关闭
        ArrayList<SoftReference<Activity>> arrayList = BaseActivityLifecycle.getInstance().getActivityStack();
        ArrayList<SoftReference<Activity>> subList = new ArrayList<>();
        for (int i = 0; i < level; i++) {
            // Indexes past the end of the list throw and are skipped, so a level larger than the
            // stack closes every entry there is. For example, level 5 on a three-entry list
            // finishes three.
            try {
                subList.add(arrayList.get(i));
            } catch (Exception e) {

            }
        }
        // All entries are collected before any is finished, and references whose activity has
        // already been cleared are skipped.
        for (SoftReference<Activity> item : subList) {
            if (item != null && item.get() != null) {
                item.get().finish();
            }
        }
    }

    private static JSBridgeBundle responseOpen(BaseJSBridge baseJSBridge, String params) {
        String url = "";
        int close_current_page = 0;
        SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
        if (map != null) {
            url = (String) map.get("url");
            // Only a close_current_page that converts to exactly 1 closes the page; every other
            // value, including a missing one, becomes 0.
            close_current_page = SafeConvertUtils.getInt(String.valueOf(map.get("close_current_page"))) == 1 ? 1 : 0;
        }

        JSBridgeBundle jsBridgeBundle = new JSBridgeBundle();

        // A missing or empty url fails with success false and nothing opened.
        if (TextUtils.isEmpty(url) || url == null) {
            jsBridgeBundle.success = false;
            return jsBridgeBundle;
        }
        // Web urls open in a hybrid page and native route uris go through RouteUriNavigator. A url
        // that is neither opens nothing but still reaches success true below.
        if (WebUtils.isUrl(url)) {

            // Urls that start with the html base url followed by hybrid/sign?signId= open in a
            // transparent page instead of the normal hybrid page. For example, the base url plus
            // hybrid/sign?signId=9 takes this branch.
            if (url.startsWith(SisiAppConfig.getHtmlBaseUrl() + "hybrid/sign?signId=")) {
                HybridManager.loadUrlInTransparentPage(baseJSBridge.activity, url, false);
            } else {
                HybridManager.loadUrl(baseJSBridge.activity, url);
            }

            // The current activity is finished only after the new page has been requested, never
            // before.
            if (close_current_page != 0) {
                if (baseJSBridge.activity != null) {
                    baseJSBridge.activity.finish();
                }
            }
        } else if (RouteUtils.isNativeUri(url)) {
            // A navigation failure is caught, logged and reported as success false. Because finish
            // comes after nav inside the try, the current page then stays open.
            try {
                RouteUriNavigator.get().nav(baseJSBridge.activity, url);
                if (close_current_page != 0) {
                    if (baseJSBridge.activity != null) {
                        baseJSBridge.activity.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.v("BaseJSRequestHandler", "jump native page fail!");
                return generateJSBundle(false);
            }
        }

        jsBridgeBundle.success = true;
        return jsBridgeBundle;
    }

    private static JSBridgeBundle responseForceLogin() {
        // 通过 TokenValidEvent 触发登录
        EventBus.getDefault().post(new TokenValidEvent());
        // Success means only that the event was posted; the page is not told whether a login
        // follows.
        return generateJSBundle(true);
    }

    private static JSBridgeBundle responseOpenMarketSearchResult(BaseJSBridge baseJSBridge, String params) {
        SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
        String keyword = "";
        if (map != null) {
            keyword = (String) map.get("keyword");
        }
        // keyword is null when absent. Success is whatever AppMarketUtil.openSearchResultPage
        // returns for the activity and keyword.
        return generateJSBundle(AppMarketUtil.openSearchResultPage(baseJSBridge.activity, keyword));
    }

    private static JSBridgeBundle responseRealNameVerify(BaseJSBridge baseJSBridge, String params) {
        // 实名认证，按 open 事件打开对应页面
        responseOpen(baseJSBridge, params);
        // The result of responseOpen is discarded, so this reports success even when the url was
        // missing or navigation failed.
        return generateJSBundle(true);
    }

    private static void responseRealNameVerifyNew(BaseJSBridge baseJSBridge, String params, String callbackId) {
        // Replies at once with success and no data; params are not read.
        baseJSBridge.callback(callbackId, generateJSBundle(true));
    }

    private static JSBridgeBundle persionVerify(BaseJSBridge baseJSBridge) {
        // Always answers success false without reading anything.
        return generateJSBundle(false);
    }

    private static JSBridgeBundle groupSignSuccess(String params) {
        return generateJSBundle(true);
    }

    private static JSBridgeBundle openPlayVideoPage(BaseJSBridge baseJSBridge, String params) {
        try {
            // Everything runs inside one try. Unparseable params (a null map) or a failure while
            // building or starting VideoPlayerActivity all end in success false. A missing url or
            // coverUrl becomes the string "null" through String.valueOf rather than null.
            SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
            String url = String.valueOf(map.get("url"));
            String coverUrl = String.valueOf(map.get("coverUrl"));
            // The player opens with a bottom slide-in transition. Success means only that the
            // start call returned without throwing.
            VideoPlayerActivityRouter.builder()
                    .putExtra(VideoPlayerActivity.getBundle(url, coverUrl))
                    .transition(R.anim.anim_activity_bottom_in, R.anim.anim_activity_bottom_empty)
                    .buildStart(baseJSBridge.activity);
        } catch (Exception e) {
            e.printStackTrace();
            return generateJSBundle(false);
        }
        return generateJSBundle(true);
    }

    private static JSBridgeBundle responseXiangdianUserInfo() {
        // 暂时不处理
        return generateJSBundle(false);
    }

    private static JSBridgeBundle responseAlterNativeBar(BaseJSBridge baseJSBridge, String params) {
        // {\"title\":\"\",\"rightTextVisible\":false,\"rightImageVisible\":false}
        SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
        // All three keys are optional and handled independently: only keys that are present are
        // applied, and views that are not found are skipped. The result is success whenever params
        // parsed, even if rootView or activity is null and the bar was left unchanged.
        if (map != null && baseJSBridge.rootView != null && baseJSBridge.activity != null) {
            if (map.containsKey("title")) {
                String title = (String) map.get("title");
                // h5标题
                TextView tvTitle = baseJSBridge.rootView.findViewById(R.id.tvBaseToolBarTitle);
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }

            if (map.containsKey("rightTextVisible")) {
                // The visibility values must be JSON booleans, since they are cast straight to
                // boolean. true shows the view; false hides it with GONE, so it takes no space.
                boolean isShow = (boolean) map.get("rightTextVisible");
                TextView tvToolbarRight = baseJSBridge.rootView.findViewById(R.id.tvBaseToolBarRight);
                if (tvToolbarRight != null) {
                    tvToolbarRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
            if (map.containsKey("rightImageVisible")) {
                boolean isShow = (boolean) map.get("rightImageVisible");
                View ivToolbarRight = baseJSBridge.rootView.findViewById(R.id.ivBaseToolBarRight);
                if (ivToolbarRight != null) {
                    ivToolbarRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        }
        return generateJSBundle(map != null);
    }

    private static JSBridgeBundle responseCopy(BaseJSBridge baseJSBridge, String params) {
        SimpleArrayMap map = JSON.parseObject(params, ArrayMap.class);
        String text = "";
        if (map != null) {
            // text must be a string, and the clipboard is written only for non-empty text. Success
            // requires both parsed params and non-empty text.
            text = (String) map.get("text");
            if (!TextUtils.isEmpty(text)) {
                TextHandleUtils.copy(baseJSBridge.activity, text);
            }
        }

        return generateJSBundle(map != null && !TextUtils.isEmpty(text));
    }

    private static JSBridgeBundle responseSaveImage(BaseJSBridge baseJSBridge, final String jsonstr) {
        // Without an activity there is nothing to request permissions on, so the request fails at
        // once.
        if (baseJSBridge.activity == null) {
            return generateJSBundle(false);
        }

        // Saving runs inside the callback given to requestPermissions, along with the activity's
        // storage rationale string and the write-external-storage permission. The bundle returned
        // below is success whatever that callback does.
        baseJSBridge.activity.requestPermissions(
                baseJSBridge.activity.getString(R.string.storage_permission)
                , () -> {
                    JSONObject jsonObject = null;
                    try {
                        // Params are parsed again here with org.json instead of the JSON helper. A
                        // parse error is printed and the save is skipped.
                        jsonObject = new JSONObject(jsonstr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        String imgUrl = jsonObject.optString("imgUrl");
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // A missing imgType reads as 0 through optInt, and then nothing is
                            // saved.
                            int imgType = jsonObject.optInt("imgType");
                            // 1:base64保存，2:url保存，0:不处理
                            if (imgType != 0) {
                                // Files go to the shared Pictures directory, which is created
                                // first if it is absent.
                                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                // The name comes from imgUrl's String hashCode in decimal, hashed
                                // with to16Lower and given .jpg. For example, imgUrl "a" has
                                // hashCode 97, so "97" is what gets hashed. The same imgUrl
                                // therefore always maps to the same name, and any two with an
                                // equal hashCode share one.
                                String name = MD5Utils.to16Lower(imgUrl.hashCode() + "");
                                String namej = name + ".jpg";
                                File file = new File(dir, namej);
                                // An existing non-empty file counts as already saved and is left
                                // alone, so repeating the request does not write it twice.
                                if (file.exists() && file.length() > 0) {
                                    L.w(namej + " 已经存在 无需再次保存");
                                } else if (imgType == 1) {
                                    // base64 保存
                                    try {
                                        // Type 1 decodes the base64 text straight into file. A
                                        // write error is only printed, and the page is not told.
                                        Base64Helper.base64ToImageFile(baseJSBridge.activity, imgUrl, file);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else if (imgType == 2) {
                                    // url 保存
                                    SaveToAlbumUtil.saveNetImageIntoPhoneDCIM(imgUrl, null);
                                }
                            }
                        }
                    }
                }
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return generateJSBundle(true);
    }

    private static JSBridgeBundle responseSaveVideoDialog(BaseJSBridge baseJSBridge, String jsonstr) {
        try {
            // A missing or empty videoUrl shows nothing, and invalid JSON or a dialog failure is
            // printed. Every path still returns success true.
            String url = new JSONObject(jsonstr).optString("videoUrl");
            if (!TextUtils.isEmpty(url)) {
                // Only the video url is passed; the other string arguments are empty.
                VideoPlayerMoreDialog moreDialog = new VideoPlayerMoreDialog(baseJSBridge.activity, "", "", url, "");
                moreDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return generateJSBundle(true);
    }

    private static void responsePayDialog(BaseJSBridge baseJSBridge, String params, String callbackId) {
    }

    //endregion


    //region event

    //region response
    //                            非通知类
    //
    private static final String EVENT_LOGIN = "event.page.login";
    /**
     * These strings are the exact event names handleRequest switches on. A String switch matches
     * case-sensitively, so the page must send them verbatim.
     */
    private static final String EVENT_USER_DETAIL = "event.info.userInfo";
    private static final String EVENT_REFRESH_USER_DETAIL = "event.extra.refreshUserInfo";
    private static final String EVENT_TOAST = "event.ui.toast";
    private static final String EVENT_DEVICE = "event.info.device";
    private static final String EVENT_OPEN = "event.page.open";
    private static final String EVENT_CALL_REAL_NAME_AUTH = "event.extra.checkRealName";
    private static final String EVENT_CALL_REAL_NAME_AUTH_NEW = "event.extra.checkRealNameVerify";
    private static final String EVENT_CALL_APP_STORE = "event.extra.callAppStore";
    private static final String EVENT_CLOSE = "event.page.close";
    private static final String EVENT_LOADING_SHOW = "event.ui.loading.show";
    private static final String EVENT_LOADING_HIDE = "event.ui.loading.hide";
    private static final String EVENT_GET_LAYOUT = "event.ui.layout";
    private static final String EVENT_STATUS_BAR = "event.ui.statusBar";
    private static final String EVENT_TOKEN = "event.info.token";
    private static final String EVENT_COPY_TEXT = "event.info.copy";
    /**
     * Both camera names reach the same HybridGetMediaHelper call.
     */
    private static final String EVENT_CALL_CAMERA_OR_ALBUM = "event.page.camera";
    private static final String EVENT_CALL_CAMERA_OR_ALBUM_NEW = "event.media.camera";
    private static final String EVENT_SCAN_CODE = "event.media.scan";
    private static final String EVENT_SAVE_IMAGE = "event.media.saveImage";
    private static final String EVENT_CHOOSE_OR_CREATE_ADDRESS = "event.biz.addressList";
    private static final String EVENT_CALL_PAY_DIALOG = "event.extra.callNativePay";
    private static final String EVENT_CALL_ADD_CART_DIALOG = "event.biz.addToCart";
    private static final String EVENT_GROUP_SIGN_SUCCESS = "event.biz.signSuccess";
    private static final String EVENT_XIANGDIAN_USER_INFO = "event.biz.xdUserInfo";
    private static final String EVENT_NOTE_TRANSFER = "event.biz.noteTrans";
    private static final String EVENT_BATCH_SAVE_IMAGE_VIDEO = "event.media.batchSaveImageVideo";
    private static final String EVENT_ALTER_NATIVE_BAR = "event.ui.setNavBar";
    private static final String EVENT_SHOW_SAVE_VIDEO_WIDGET = "event.media.showSaveVideoWidget";
    /**
     * The three store events share handleHybridObserver, which tells them apart by these exact
     * strings.
     */
    private static final String EVENT_ADD_OBSERVER = "event.store.addObserver";
    private static final String EVENT_INVOKE_OBSERVER = "event.store.invokeObserver";
    private static final String EVENT_REMOVE_OBSERVER = "event.store.removeObserver";
    private static final String EVENT_PLAY_VIDEO = "event.media.playVideo";
    private static final String EVENT_WRITTEN_OFF_ACCOUNT = "event.extra.writtenOffAccount";
    private static final String EVENT_EXTRA_PERSIONVERIFY = "event.extra.persionVerify";
    private static final String EVENT_SYSTEM_SHARE = "event.share.showSystemWidget";

    //endregion


    //endregion
}
