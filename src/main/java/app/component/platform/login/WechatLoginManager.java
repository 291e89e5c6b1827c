/*
 * Turns a WeChat authorization response into login data for one waiting listener.
 * onWechatLoginResult first checks the response code. On success it runs two blocking HTTPS GETs
 * on an RxJava io thread: the first exchanges the code for an access token and openid, and the
 * second fetches the user profile with them. It then delivers the combined entity, or an error
 * message, on the main thread. The listener field is the shared state, and it is cleared after
 * each delivery, so one listener gets one result.
 */
package app.component.platform.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.component.platform.PlatformManager;
import app.component.platform.R;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信登录管理者
 *
 * 准备功能：
 * 1.获取处理登录到授权码开始
 * 2.拿着Token凭证获取用户资料
 */
public class WechatLoginManager {

    /**
     * Listener for the login in progress. Null means nobody is waiting, and every path that
     * reports a result resets it to null, so it fires at most once.
     */
    private WechatLoginListener loginListener = null;

    /**
     * 微信请求登录获取Token+获取UnionID信息
     * @param entity 请求信息实体
     */
    public synchronized void onWechatLoginResult(Context context, SendAuth.Resp entity) {
        // With no listener there is nobody to report to, so neither the network calls nor the
        // failure path run and the response is dropped.
        if (loginListener == null) {
            return;
        }
        // Only ERR_OK goes on to the network. Any other code takes the else branch, which reports
        // errStr straight away.
        if (entity.errCode == BaseResp.ErrCode.ERR_OK) {
            Observable.create((ObservableOnSubscribe<WechatLoginResultEntity>) emitter -> {
                String code = entity.code;
                WechatLoginResultEntity resultEntity = null;
                // Any exception from either request is swallowed here and becomes a null entity,
                // so the observer receives one generic localized message instead of the exception.
                try {
                    resultEntity = obtainWechatLoginTokenAndUserInfo(code);
                } catch (Exception ignore) {
                }
                // Null covers a failed connection, a non-200 status, an unreadable body and a
                // token response without access_token.
                if (resultEntity == null) {
                    emitter.onError(
                            new RuntimeException(context.getString(R.string.platform_wechat_request_failed)));
                } else {
                    emitter.onNext(resultEntity);
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new DisposableObserver<WechatLoginResultEntity>() {
                        @Override
                        public void onNext(WechatLoginResultEntity resultEntity) {
                            // Runs on the main thread. Clearing the listener right after the call
                            // keeps a second delivery from reaching it.
                            if (loginListener != null) {
                                loginListener.onSuccess(resultEntity);
                                loginListener = null;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (loginListener != null) {
                                loginListener.onFailed(e.getMessage());
                                loginListener = null;
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // This failure path runs synchronously on the caller's thread, unlike the success
            // path, which reports later on the main thread.
            loginListener.onFailed(entity.errStr);
            loginListener = null;
        }
    }

    /**
     * 获取登录后的Token以及UnionID
     * @param code 微信用户Code
     * @return 返回微信登录信息
     * @throws Exception 源自网络请求的异常
     */
    @WorkerThread
    private WechatLoginResultEntity obtainWechatLoginTokenAndUserInfo(String code) throws Exception {
        final Gson gson = new Gson();

        // --------------------接口1 获取Token等信息------------------------
        // appid，secret和grant_type的数据是不变的，只是获取到微信登录时候的code
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?"
                + "appid=" + PlatformManager.instance().getWechatAppId()
                + "&secret=" + PlatformManager.instance().getWechatAppSecret()
                + "&code=" + code
                + "&grant_type=authorization_code";
        URL urlGet = new URL(url);
        HttpURLConnection connectionGet = (HttpURLConnection) urlGet.openConnection();
        // 设置超时间为5秒
        connectionGet.setConnectTimeout(5 * 1000);
        // 设置读取时间为5秒
        connectionGet.setReadTimeout(5 * 1000);
        // 设置禁止缓存
        connectionGet.setUseCaches(false);
        // 设置请求方式
        connectionGet.setRequestMethod("GET");
        WechatLoginResultEntity resultEntity = null;
        try {
            connectionGet.connect();
            if (connectionGet.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 得到输入流(获取的Json数据)
                try (InputStream is = connectionGet.getInputStream()) {
                    String jsonResult = fromInputStream(is);
                    if (jsonResult != null) {
                        Log.d("PlatformManager", "WXAPIHelper token result received");
                        resultEntity = gson.fromJson(jsonResult, WechatLoginResultEntity.class);
                        // A parsed body with an empty access_token is discarded, so the profile
                        // request is skipped and the caller reports failure.
                        if (resultEntity != null && TextUtils.isEmpty(resultEntity.access_token)) {
                            resultEntity = null;
                        }
                    }
                }
            }
        } finally {
            // disconnect sits in finally, so the connection is released even when connect or
            // reading throws. The exception still propagates.
            connectionGet.disconnect();
        }

        // --------------------接口2 获取UnionID等信息------------------------
        if (resultEntity != null
                && !TextUtils.isEmpty(resultEntity.access_token)
                && !TextUtils.isEmpty(resultEntity.openid)) {
            String urlV2 = "https://api.weixin.qq.com/sns/userinfo?access_token=" + resultEntity.access_token + "&openid=" + resultEntity.openid;
            URL urlGetV2 = new URL(urlV2);
            HttpURLConnection connectionGetV2 = (HttpURLConnection) urlGetV2.openConnection();
            // 设置超时间为5秒
            connectionGetV2.setConnectTimeout(5 * 1000);
            // 设置读取时间为5秒
            connectionGetV2.setReadTimeout(5 * 1000);
            // 设置禁止缓存
            connectionGetV2.setUseCaches(false);
            // 设置请求方式
            connectionGetV2.setRequestMethod("GET");
            try {
                connectionGetV2.connect();
                if (connectionGetV2.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // 得到输入流(获取的Json数据)
                    try (InputStream is = connectionGetV2.getInputStream()) {
                        String jsonResult = fromInputStream(is);
                        if (jsonResult != null) {
                            Log.d("PlatformManager", "WXAPIHelper userInfo result = " + jsonResult);
                            // The profile is attached to the token entity. A non-200 status or
                            // unreadable body returns the entity without this profile set. An
                            // exception here propagates and makes the whole login fail.
                            resultEntity.userInfo =
                                    gson.fromJson(jsonResult, WechatLoginResultEntity.WechatUserInfoEntity.class);
                        }
                    }
                }
            } finally {
                connectionGetV2.disconnect();
            }
        }
        // Null only when the token step failed. An empty openid skips the profile step but still
        // returns the entity.
        return resultEntity;
    }

    // fromStream 从inputStream中读取全部字节并按UTF-8转为字符串，读取失败返回null
    @Nullable
    private String fromInputStream(InputStream is) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Loops until read returns -1, and each pass appends only the len bytes actually read,
            // not the whole buffer.
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toString("UTF-8");

        } catch (IOException e) {
            return null;
        }
    }

}
