/*
 * Holds the app's single chat client: it configures the IM service and its UI hooks, logs in,
 * refreshes the login token, registers push and logs out. init2 is meant to run before login2,
 * which needs IMService to be set up. login2 uses the stored token if there is one and otherwise
 * asks refreshToken for a new one. The retry counter and the main-thread handler are state shared
 * with the callback objects through the static accessors. logout2 clears both. The service also
 * reads the user id from App and IMProperties.
 */
package com.prirofen.akapp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.im.ChatChooseOrderCallback;
import com.prirofen.akapp.im.ChatClickMessageOptionCallback;
import com.prirofen.akapp.im.ChatMessageActionCallback;
import com.prirofen.akapp.im.ChatShareWindowCallback;
import com.prirofen.akapp.im.ChatTeamClickCallback;
import com.prirofen.akapp.im.IMImageShareCallback;
import com.prirofen.akapp.im.IMVideoShareCallback;
import com.prirofen.akapp.im.SelfHelpRequest;
import com.prirofen.akapp.im.VideoDownloadCallback;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.im.sdk.Configuration;
import com.welrerio.im.sdk.IMService;
import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.entity.body.GoodsBody;
import com.welrerio.im.ui.UIManager;
import com.welrerio.im.ui.chat.ToChatBody;
import com.github.galnobex.utils.kt.LoggerKt;

import io.reactivex.Observable;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class IMManager {
    /**
     * Counts token refresh attempts. refreshToken stops once it is above 2, and resetRetryCount,
     * logout2 and setRetryCount set it again.
     */
    int retryCount;
    /**
     * Bound to the main looper so that anything posted on it runs on the UI thread. logout2
     * empties it.
     */
    Handler handler;
    /**
     * volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile IMManager instance;

    // Accessors used by the callback classes
    static int incrementRetryCount(IMManager manager) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Post-increment returns the old value: with retryCount 2 it returns 2 and stores 3, after
        // which refreshToken makes no more requests.
        return manager.retryCount++;
    }

    static int setRetryCount(IMManager manager, int count) {
        Exist.started();
        manager.retryCount = count;
        return count;
    }

    static void loginIM(IMManager manager, String token) {
        Exist.started();
        manager.loginIM(token);
    }

    static int getRetryCount(IMManager manager) {
        Exist.started();
        return manager.retryCount;
    }

    static Handler getHandler(IMManager manager) {
        Exist.started();
        return manager.handler;
    }

    public Observable<Boolean> ready() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Emits true at once; it does not wait for init2 or a login.
        return Observable.just(true);
    }

    public static IMManager getInstance() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner one stops two racing threads from both creating an instance.
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }


    private IMManager() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        handler = new Handler(Looper.getMainLooper());
    }

    public void init2(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Connection settings come from EnvConfig, with SSL always on. The headers are read from
        // HttpConfig once, here, at init time.
        Configuration configuration = new Configuration()
                .setHost(EnvConfig.imHost)
                .setPort(EnvConfig.imPort)
                .setImApiUrl(EnvConfig.imApiUrl)
                .setCsApiUrl(EnvConfig.csApiUrl)
                .setHeaders(HttpConfig.getHeaders())
                .setFileServerUrl(EnvConfig.fileServerUrl)
                .setSSLEnable(true);
        // IMService is set up first. The action callback on the next line and the self-help
        // request below are registered on this same instance.
        IMService.getInstance().init(context, configuration);
        IMService.getInstance().registerActionCallback(new IMManager$1(this));


        // UIManager.init comes before any getInstance call that registers the UI callbacks.
        UIManager.init(context);
        UIManager.getInstance().registerImageShareCallback(new IMImageShareCallback());
        UIManager.getInstance().registerVideoShareCallback(new IMVideoShareCallback());
        UIManager.getInstance().setClickTeamCallback(new ChatTeamClickCallback());
        UIManager.getInstance().registerMessageActionCallback(new ChatMessageActionCallback());
        UIManager.getInstance().setClickShareWindowCallback(new ChatShareWindowCallback());
        UIManager.getInstance().setVideoDownloadCallback(new VideoDownloadCallback());
        UIManager.getInstance().setClickMessageOptionCallback(new ChatClickMessageOptionCallback());
        UIManager.getInstance().setChooseOrderCallback(new ChatChooseOrderCallback());
        IMService.getApiManager().setSelfHelpRequest(new SelfHelpRequest());
        UIManager.getInstance().setCustomServiceCallback(new IMManager$2(this, context));
    }


    public void login2(Activity activity){
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // While a session is live, repeat calls do nothing.
        if (IMService.getInstance().isLogined()) {
            return;
        }
        String token = App.getInstance().getImToken();
        // isEmpty is true for both null and "". Either case fetches a new token instead of trying
        // to log in.
        if (TextUtils.isEmpty(token)) {
            refreshToken(activity);
        } else {
            loginIM(token);
        }
    }

    private void loginIM(String token){
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        UserInfo userInfo = App.getInstance().getUserInfo();
        // With no user info stored, the login is skipped and no error is reported.
        if (userInfo != null) {
            LoggerKt.i("IM::loginNewIM||call||"
                    +  "userId::" + App.getInstance().getUserId());
            String userid = userInfo.getUserid();
            IMService.getInstance().login(userid, token, userInfo.getViplevel());
        }
    }

    public void resetRetryCount() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        retryCount = 0;
    }

    public void refreshToken(Activity activity) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Attempts with retryCount 0, 1 and 2 go through. From 3 on it returns without a request
        // and without any callback.
        if (retryCount > 2) return;
        LoggerKt.i("IM::refreshToken||call||"+"userId::" + App.getInstance().getUserId());
        // The callback gets this manager and the activity, so it can reach the retry counter, the
        // handler and loginIM through the static accessors.
        UsersApiManager.requestImToken(activity, new IMTokenCallback(this, activity));
    }

    public static ToChatBody buildGoodsMessage(Product product) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only the first image is used. A null or empty list leaves the image unset.
        List<String> imageUrls = Product.getImageUrls(product);
        GoodsBody goodsBody = new GoodsBody();
        if (imageUrls != null && imageUrls.size() > 0) {
            goodsBody.image = imageUrls.get(0);
        }
        // product must not be null, since getDesc is called on it directly.
        goodsBody.content = product.getDesc();
        goodsBody.subtitle = product.getPinpai();
        ToChatBody<GoodsBody> toChatBody = new ToChatBody<>();
        // message type of a goods card
        toChatBody.msgType = 4;
        toChatBody.msgBody = goodsBody;
        return toChatBody;
    }

    public void registerPush2(String registrationID, Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        IMService.getApiManager().registerPush(registrationID, 1)
                .subscribe(new IMManager$5(this));
    }

    public void logout2(){
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Resetting here lets the next login start again with all its refresh attempts.
        retryCount = 0;
        // A null token removes every pending callback and message, so nothing queued earlier runs
        // after logout.
        handler.removeCallbacksAndMessages(null);
        IMService.getInstance().logout();
    }

    public void unregisterPush2(String registrationID, Activity activity){
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The user id is read from IMProperties at the time of the call.
        IMService.getApiManager()
                .unregisterPush(IMProperties.getUserId(), registrationID, 1)
                .subscribe(new IMManager$6(this));
    }
}
