/*
 * Wraps the IM API calls for tokens, app details and push registration, plus file upload through
 * the OBS service router, each exposed as an RxJava Observable. The token call returns the stored
 * token when one exists and asks the server only when it is empty, storing a successful result in
 * the user settings. The push calls leave threading to MXNetTransformer, the lookup calls use the
 * io and main-thread schedulers, and the upload turns a listener callback into a single emitted
 * value.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.AppDetailReq;
import com.welrerio.im.akc.api.request.RegisterPushReq;
import com.welrerio.im.akc.api.request.TokenReq;
import com.welrerio.im.akc.api.request.UnregisterPushReq;
import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.welrerio.im.akc.sdk.api.IMSdkService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.net.protocol.rx.MXNetMapping;
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener;
import com.bridalix.arch.obs.protocol.router.MXOBSServiceRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class IMSdkServiceImpl implements IMSdkService {

    /**
     * These are the allowed values for the FILE_TYPE annotation on uploadFile's type argument; the
     * upload itself only logs the type.
     */
    private static final int FILE_TYPE_IMAGE = 1;
    private static final int FILE_TYPE_AUDIO = 2;
    private static final int FILE_TYPE_VIDEO = 3;

    private static final String TAG = "IMSdkServiceImpl";

    @Override
    public Observable<String> refreshToken(String userId) {
        String localToken = Config.userSettings().getImToken();

        // A stored token short-circuits the call: Observable.just emits it at once on the
        // subscribing thread and no request is made, so a new token is fetched only while the
        // stored one is empty.
        if(TextUtils.isEmpty(localToken)) {
            TokenReq request = new TokenReq(userId);
            return APIService.getInstance().getImApi()
                    .refreshToken(request).subscribeOn(Schedulers.io())
                    .map(new MXNetMapping<JsonObject, String>() {
                        @Override
                        public String convert(JsonObject jsonObject) {
                            // A null body or an empty token yields an empty string and leaves the
                            // stored token untouched.
                            if (jsonObject == null) {
                                return "";
                            }
                            String token = jsonObject.get("token").getAsString();
                            if (TextUtils.isEmpty(token)) {
                                return "";
                            }
                            // Once the token is stored here, later calls return it without making
                            // a request.
                            Config.userSettings().setImToken(token);
                            IMLogger.i(TAG, "refreshToken: success");
                            return token;
                        }
                    }).observeOn(AndroidSchedulers.mainThread());
        }

        return Observable.just(localToken);
    }

    @Override
    public Observable<List<AppDetailResponse>> getAppDetail(List<String> appIds) {
        AppDetailReq request = new AppDetailReq(appIds);
        return APIService.getInstance().getImApi().getAppDetail(request)
                .subscribeOn(Schedulers.io())
                .map(new MXNetSimpleMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MXNetResponse<Object>> registerPush(String deviceToken, int appType) {
        // The client id from the global settings is sent along with the device token and the app
        // type.
        RegisterPushReq req = new RegisterPushReq(Config.globalSettings().getClientId(), deviceToken,appType, true);
        return APIService.getInstance().getImApi().registerPush(req)
                .compose(new MXNetTransformer<>());
    }

    @Override
    public Observable<MXNetResponse<Object>> unregisterPush(String deviceToken, String deviceId, int type) {
        UnregisterPushReq req = new UnregisterPushReq(deviceToken, deviceId, type);
        return APIService.getInstance().getImApi().unregisterPush(req)
                .compose(new MXNetTransformer<>());
    }

    @Override
    public Observable<String> uploadFile(@FILE_TYPE int fileType, String uri) {
        // Emits exactly one value and then completes: the uploaded file's URL on success, or an
        // empty string on failure. It never signals an error, so subscribers must test for an
        // empty result.
        return Observable.<String>create(emitter -> {
            IMLogger.i(TAG, "uploadFile, type=" + fileType + ",uri=" + uri);
            MXOBSServiceRouter.get().uploadFile(Uri.parse(uri), new OnObsUploadListener() {
                @Override
                public void onUploadSuccess(@NonNull String url) {
                    emitter.onNext(url);
                    emitter.onComplete();
                }

                @Override
                public void onUploadFailed(@NonNull Throwable e) {
                    // 上传失败时返回空字符串
                    emitter.onNext("");
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * This is a source-retention IntDef, so it is checked only at build time; any int is accepted
     * at run time.
     */
    @IntDef({FILE_TYPE_IMAGE, FILE_TYPE_AUDIO, FILE_TYPE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FILE_TYPE {}

}
