/*
 * Turns message, IM and navigation actions from web pages into native app behaviour, and reports
 * each outcome through the JSCallback it is given. Chat entry points first check that IM is logged
 * in. They then post an AppConfig.MessageEvent on EventBus so a subscriber elsewhere does the
 * navigation. The order-consult entry points instead branch on IMUI.isH5Graying(): they either
 * open a web IM page in the hybrid container or start a native chat through IMKing. Logout clears
 * the local user data both after the server call succeeds and after it fails.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.im.IMUI;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.web.provides.model.JsOrderIMConsult;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.StringUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MessageProvider extends AbsProvider {


    /**
     * Looks up the conversation by the JS key "chatID". If no conversation is found, it reports
     * zero unread and an empty preview instead of an error. For example, 3 unread messages give
     * {"unRead":"3", "lastMessage":<preview>, "errno":0}.
     */
    public void conversationMessage(JsonObject params, JSCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        String chatId = GsonUtilsKt.optString(params, "chatID");
        int unRead = 0;
        String lastMessage = "";
        MConversation mConversation =
                ConversationManager.getInstance().getConversation(chatId);
        if (mConversation != null) {
            unRead = mConversation.getUnreadCount();
            lastMessage = mConversation.getPreview();
        }
        // unRead is sent to the page as a string, while errno stays an integer.
        map.put("unRead", unRead + "");
        map.put("lastMessage", lastMessage);
        map.put("errno", 0);
        callback.onSucceedV1(map);
    }


    /**
     * Success only means the private logout() returned without throwing. Local data is cleared
     * later from the API callbacks, so this callback does not wait for the server's answer.
     */
    public void logout(JSCallback callback) {
        try {
            logout();
            callback.onSucceed();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(101, "退出登录失败");
        }
    }

    /**
     * With no stored user id there is nothing to unbind on the server, so only local data is
     * cleared. Otherwise the push alias is unbound and the server logout runs. cleanData runs on
     * both success and failure, so the device ends up logged out either way.
     */
    private void logout() {
        if (TextUtils.isEmpty(App.getAppConfig().getUserId())) {
            cleanData();
            return;
        }
        PushManager.getInstance().unBindAlias(getContext(), App.getAppConfig().getUserId(), true);
        // getContext() must be an Activity here. If it is not, the cast throws, and the public
        // logout reports error 101.
        UsersApiManager.userLogout((Activity) getContext(), App.getAppConfig().getUserId(), App.getAppConfig().getToken(), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject response, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(response, call, apiResponse);
                cleanData();
            }

            @Override
            public void onApiFailed(String msg, int errcode) {
                super.onApiFailed(msg, errcode);
                cleanData();
            }
        });
    }

    /**
     * Clears the cached user info through AppManager and also drops the stored "user_role" entry,
     * which that clear does not cover here.
     */
    private void cleanData(){
        AppManager.getAppManager().clearUserCacheInfo3((Activity)getContext());
        App.getAppConfig().remove("user_role");
    }

    /**
     * 跳转到聊天室
     */
    public void jumpToRoom(JsonObject params, JSCallback callback) {
        // When IM is not logged in, a token refresh is requested and the call fails at once with
        // 101. It does not wait for the refresh, so the page has to call again.
        if (!IMService.get().isAppLogged()) {
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_IM_TOKEN"));
            callback.onError(101, "IM未登录");
            return;
        }
        String chatId = GsonUtilsKt.optString(params, "chatID");
        String chatName = GsonUtilsKt.optString(params, "chatName");
        // Only an explicit isNew of 1 gives true. A missing key falls back to -1, and that and any
        // other value give false.
        boolean isNew = GsonUtilsKt.optInt(params, "isNew", -1) == 1;
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putBoolean("newRoom", isNew);
        // The Bundle renames the JS key "chatID" to "chatId". Success is reported as soon as the
        // event is posted, before any screen opens.
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_TO_CHAT_ROOM", bundle));
        callback.onSucceed();
    }

    /**
     * 跳转到客服
     */
    public void jumpToCustomService(JsonObject params, JSCallback callback) {
        // This is the same login gate and event pattern as jumpToRoom, but it has no newRoom flag
        // and uses a different event id.
        if (!IMService.get().isAppLogged()) {
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_IM_TOKEN"));
            callback.onError(101, "IM未登录");
            return;
        }
        String chatId = GsonUtilsKt.optString(params, "chatID");
        String chatName = GsonUtilsKt.optString(params, "chatName");
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_TO_CUSTOM_SERVICE", bundle));
        callback.onSucceed();
    }

    /**
     * 订单客服
     */
    public void jumpToOrderCustomService(JsonObject params, JSCallback callback) {
        // Unlike the chat-room calls, this one has no IM login check. locationType picks the IM
        // entry URL on the web path and is passed directly to the native path.
        int locationType = GsonUtilsKt.optInt(params, "locationType");
        String serviceNumber = GsonUtilsKt.optString(params, "serviceNumber");
        String merchantCode = GsonUtilsKt.optString(params, "merchantCode");
        if (IMUI.isH5Graying()) {
            // The web path appends query parameters to the configured IM URL. For example,
            // ".../im?a=1" with merchantCode M1 and serviceNumber S2 becomes
            // ".../im?a=1&merchantCode=M1&serviceNumber=S2", with the values URL-encoded.
            Uri oldUrl = Uri.parse(IMUI.getIMUrl(String.valueOf(locationType)));
            Uri newUri = oldUrl.buildUpon()
                    .appendQueryParameter("merchantCode", merchantCode)
                    .appendQueryParameter("serviceNumber", serviceNumber)
                    .build();
            String url = newUri.toString();
            // If the built URL is empty, no page opens, but the callback below still reports
            // success.
            if (!StringUtils.isEmpty(url))
                MXHybridActivityRouter
                        .builder()
                        .url(url)
                        .buildStart(getContext());
        } else {
            IMKing.startChat(getContext(), merchantCode, locationType, builder -> {
                builder.serviceNumber(serviceNumber);
                return null;
            });
        }
        // Success is reported on both paths and does not depend on whether a page or chat actually
        // opened.
        callback.onSucceed();
    }

    /**
     * 打开合规钱包
     */
    public void complianceAccountOpen(JsonObject params, JSCallback callback) {
        // Success is sent before anything else runs. Non-Activity contexts therefore get success
        // with no effect at all.
        callback.onSucceed();
        Context context = getContext();
        if (context instanceof Activity) {
            String walletBalanceUrl = AkcApollo.get("webRouter.walletBalance");
            // The wallet route comes from the "webRouter.walletBalance" config key and is skipped
            // when that key is empty. The current Activity is finished whether or not a route was
            // opened.
            if (!TextUtils.isEmpty(walletBalanceUrl)) {
                Rudolph.builder(walletBalanceUrl)
                        .build()
                        .execute(context);
            }
            ((Activity) context).finish();
        }
    }

    /**
     * 跳转到首页
     */
    public void jumpToHome(JSCallback callback) {
        // Identical to pageToHome. Two action names, switchToHomeVC and home, both reach the home
        // screen.
        HomeRouter.home(getContext());
        callback.onSucceed();
    }

    /**
     * 跳转首页
     */
    public void pageToHome(JSCallback callback) {
        HomeRouter.home(getContext());
        callback.onSucceed();
    }

    /**
     * 聊天室
     */
    public void imByOrder(JsOrderIMConsult parameter, JSCallback callback) {
        // A null parameter can come from Gson when the page sends null params. It is rejected with
        // 101 before either path is taken.
        if (parameter == null) {
            callback.onError(101, "参数错误");
            return;
        }
        if (IMUI.isH5Graying()) {
            // This follows the same two paths as jumpToOrderCustomService, but the web path sends
            // twoOrderNo under the query key "orderNo". For example, twoOrderNo T9 adds
            // "&orderNo=T9".
            Uri oldUrl = Uri.parse(IMUI.getIMUrl(String.valueOf(parameter.locationType)));
            Uri newUri = oldUrl.buildUpon()
                    .appendQueryParameter("merchantCode", parameter.merchantCode)
                    .appendQueryParameter("orderNo", parameter.twoOrderNo)
                    .build();
            String url = newUri.toString();
            if (!StringUtils.isEmpty(url))
                MXHybridActivityRouter
                        .builder()
                        .url(url)
                        .buildStart(getContext());
        } else {
            IMKing.startChat(getContext(), parameter.merchantCode, parameter.locationType, builder -> {
                builder.twoOrderNo(parameter.twoOrderNo);
                return null;
            });
        }
        callback.onSucceed();
    }
}
