/*
 * Serves the web page's user requests: login, reading a configured register phone, and showing a
 * risk verification dialog. A login either broadcasts a new-user event and closes the page, or
 * starts an AkcLoginTransaction. That transaction is kept in a field so onActivityResult can
 * forward results to it until its callback clears it.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.business.login.AkcLoginTransaction;
import com.prirofen.akapp.business.login.entity.PhoneLoginInfo;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.google.gson.JsonObject;
import com.bridalix.AkcCommonRouter;
import com.bridalix.akc.common.dingxiang.VerifyCallback;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.GsonUtilsKt;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserProvider extends AbsProvider {

    /**
     * Set only between the start of a login and its callback; onActivityResult forwards results
     * only while it is non-null.
     */
    private AkcLoginTransaction transaction = null;

    public void login(PhoneLoginInfo loginInfo,JSCallback callback){
        // When a nested userInfo is present, it replaces the outer object as the data sent on, but
        // toHome is still read from the outer object.
        PhoneLoginInfo info = loginInfo;
        if (loginInfo.userInfo != null) {
            info = loginInfo.userInfo;
        }
        if(loginInfo.toHome){
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REGISTER_NEW_USER", info));
            // Closes the host one second after the event is posted. The calling thread must have a
            // Looper, and the context is cast to Activity.
            new Handler(Looper.myLooper()).postDelayed(() -> {
                Context context = getContext();
                if (context != null) {
                    ((Activity) context).finish();
                }
            }, 1000);
            callback.onSucceed();
            return;
        }
        transaction = new AkcLoginTransaction(2,
                userEntity -> {
                    transaction = null;
                });
        Context context = getContext();
        // Without a FragmentActivity no login runs, yet the callback below still reports success.
        if(context instanceof FragmentActivity){
            transaction.loginByInfo((FragmentActivity) context, "", info, true);
        }
        callback.onSucceed();
    }

    @Override
    public void onActivityResult(int code, int result, @Nullable Intent intent) {
        super.onActivityResult(code, result, intent);
        Context context = getContext();
        if(context instanceof FragmentActivity) {
            if (transaction != null) {
                transaction.onActivityResult((FragmentActivity) context, code, result, intent);
            }
        }
    }

    public void registerPhone(JsonObject jsonObject,JSCallback callback){
        // Returns the configured value for that key, or an empty string when none is set.
        callback.onSucceed(App.getAppConfig().get("TEMPLE_RIGHSTER_PHONE",""));
    }

    public void riskVerify(JsonObject jsonObject,JSCallback callback){
        String tpc = GsonUtilsKt.optString(jsonObject, "tpc");
        AkcCommonRouter.get().showVerifyDialog(getContext(), false, true, tpc, new VerifyCallback() {
            @Override
            public void onSuccess(@Nullable String s) {
                Map<String, Object> params = new HashMap<>();
                params.put("result",true);
                callback.onSucceed(params);
            }

            @Override
            public void onFail(@Nullable String s) {
                // Failure is also sent through onSucceed, so the page tells the two outcomes apart
                // only by the result flag, true or false.
                Map<String, Object> params = new HashMap<>();
                params.put("result",false);
                callback.onSucceed(params);
            }
        });
    }

}
