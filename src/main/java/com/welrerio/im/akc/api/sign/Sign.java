/*
 * Signs request URLs by merging the query with common parameters, sorting all of them by key, and
 * appending a "sig" value computed over the resulting URL. The common parameters are the app id, a
 * nonce, a timestamp, and the user and device ids. sign parses an HttpUrl's query into a map and
 * hands it to addHttpUrlParams, which calls addMaps for the common part.
 */
package com.welrerio.im.akc.api.sign;

import android.text.TextUtils;

import com.welrerio.im.akc.util.Config;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.security.MXSecurity;
import com.bridalix.arch.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;

public class Sign implements ISign {

    private static final String TAG = "Sign";

    /**
     * Caller params are put last, so a key such as timestamp taken from the original query
     * overrides the generated value, and that value is then used for the signature.
     */
    public static Map<String, String> addMaps(Map<String, String> param) {
        Map<String, String> maps = new HashMap<>();
        maps.put("appid", MXSecurity.getAppId());
        // The nonce is the first 6 hex digits of a random UUID.
        maps.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 6));
        // The router's current time is divided by 1000 to get seconds.
        maps.put("timestamp", String.valueOf(MXNetServiceRouter.get().getCurrentTime() / 1000L));
        if (!TextUtils.isEmpty(Config.userSettings().getClientUserId())) {
            maps.put("userid", Config.userSettings().getClientUserId());
        }
        if (!TextUtils.isEmpty(Config.userSettings().getImToken())) {
            maps.put("token", Config.userSettings().getImToken());
        }
        if (!TextUtils.isEmpty("")) {
            maps.put("subuserid", "");
        }
        String did = DeviceUtils.INSTANCE.getDid();
        if (!TextUtils.isEmpty(did)) {
            maps.put("did", did);
        }
        maps.put("zuul", "1");
        maps.putAll(param);
        return maps;
    }

    /**
     * Action is put after the merge, so it overrides a query value named action; an empty action
     * adds nothing.
     */
    public static String addHttpUrlParams(String urlSuffix, String action, Map<String, String> param) {
        Map<String, String> maps = addMaps(param);
        if (!TextUtils.isEmpty(action)) {
            maps.put("action", action);
        }
        // 按key升序排序
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(maps.entrySet());
        Collections.sort(infoIds, new KeyComparator());

        StringBuilder stringBuilder = new StringBuilder(urlSuffix);
        stringBuilder.append("?");
        String tParam;
        String tVal;
        for (Map.Entry<String, String> entry : infoIds) {
            tParam = entry.getKey();
            tVal = entry.getValue();
            stringBuilder.append(tParam).append("=").append(tVal).append("&");
        }
        // maps always holds at least appid, noncestr, timestamp and zuul, so the loop always
        // leaves a trailing '&' to drop here.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        // The signature covers the base URL and its sorted query, but not the sig parameter
        // itself.
        String signVal = MXSecurity.signV1(stringBuilder.toString(), maps.get("noncestr"), maps.get("timestamp"));
        return stringBuilder.append("&").append("sig").append("=").append(signVal).toString();
    }

    @Override
    public HttpUrl sign(HttpUrl request) {
        String url = request.toString();
        Map<String, String> param = new HashMap<>();
        if (url.contains("?")) {
            int indexOf = url.indexOf("?");
            String urlSuffix = url.substring(0, indexOf);
            String paramStr = url.substring(indexOf + 1);
            String[] parts = paramStr.split("&");
            for (String part : parts) {
                // Parts with one key and one value are kept, and "a" and "a=" keep an empty value.
                // "a=b=c" is dropped.
                String[] split = part.split("=");
                if (split.length == 2) {
                    param.put(split[0], split[1]);
                } else if (split.length == 1 && !TextUtils.isEmpty(split[0])) {
                    param.put(split[0], "");
                }
            }
            url = urlSuffix;
        }
        HttpUrl.Builder builder = request.newBuilder(addHttpUrlParams(url, "", param));
        // newBuilder returns null when the built string is not a well-formed URL, and in that case
        // the request URL is returned unsigned.
        return builder == null ? HttpUrl.get(request.toString()) : builder.build();
    }

    // 升序排序比较器
    private static class KeyComparator implements Comparator<Map.Entry<String, String>> {
        /**
         * Plain String order is case-sensitive, so "Z" sorts before "a".
         */
        @Override
        public int compare(Map.Entry<String, String> arg0, Map.Entry<String, String> arg1) {
            return (arg0.getKey().compareTo(arg1.getKey()));
        }
    }
}
