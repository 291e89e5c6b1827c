/*
 * Wraps IMApi with the gateway base URL and a common set of query parameters. Each call runs on
 * the IO scheduler, is unwrapped from HttpResponse by HttpResponseMapFunction, and delivers its
 * result on the Android main thread.
 */
package com.prirofen.akapp.im.api;

import androidx.annotation.NonNull;

import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.http.HttpResponseMapFunction;
import com.welrerio.common.http.RetrofitHelper;
import com.welrerio.im.entity.HelpCenter;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.security.MXSecurity;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class IMApiWrapper {

    private IMApi imApi;

    IMApiWrapper() {
        // Retrofit is built once per wrapper against the gateway base plus the base-data path. For
        // getCustomService, a full URL passed through @Url replaces this base, while a relative
        // one resolves against it.
        this.imApi = RetrofitHelper.getRetrofit(EnvConfig.getZuulGateWay() + "/akucun-base-data-new/").create(IMApi.class);
    }


    public Observable<List<HelpCenter>> getCustomService(String url) {
        Map<String, String> postMap = new HashMap<>();
        // postMap is empty, so only the common parameters are sent.
        return imApi.getCustomService(url,getCommonQueryMap(postMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpResponseMapFunction<List<HelpCenter>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The temporary keys that play a video of the video service. */
    public Observable<JSONObject> getVideoPlayToken() {
        return imApi.getVideoPlayToken(getCommonQueryMap(null))
                .subscribeOn(Schedulers.io())
                .map(new HttpResponseMapFunction<JSONObject>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Map<String, String> getCommonQueryMap(Map<String, String> queryMap) {
        // A TreeMap keeps the keys sorted, so the query parameters are iterated in the same key
        // order on every call.
        Map<String, String> map = new TreeMap<>();
        map.put("appid", MXSecurity.getAppId());
        String deviceId = DeviceUtils.INSTANCE.getDid();
        if (!StringUtils.isEmpty(deviceId)) {
            map.put("did", deviceId);
        }
        map.put("noncestr", getNonceString());
        map.put("zuul", "1");

        String subUserId = App.getAppConfig().getSubUserId();
        if (!StringUtils.isEmpty(subUserId)) {
            map.put("subuserid", subUserId);
        }

        map.put("timestamp", getTimeString());

        String token = App.getAppConfig().getToken();
        if (!StringUtils.isEmpty(token)) {
            map.put("token", token);
        }

        String userid = App.getAppConfig().getUserId();
        if (!StringUtils.isEmpty(userid)) {
            map.put("userid", userid);
        }

        map.put("zuul", "1");

        // Caller entries are added last and override any common key with the same name; a null map
        // adds nothing.
        if (queryMap != null) {
            map.putAll(queryMap);
        }

        return map;
    }

    @NonNull
    private static String getTimeString() {
        // Converts the network service's current time from milliseconds to whole seconds; for
        // example, 12345678 ms gives "12345".
        return String.valueOf(MXNetServiceRouter.get().getCurrentTime() / 1000L);
    }

    @NonNull
    private static String getNonceString() {
        // Takes a random UUID, drops its dashes and keeps the first 6 hex characters as the nonce.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 6);
    }

}
