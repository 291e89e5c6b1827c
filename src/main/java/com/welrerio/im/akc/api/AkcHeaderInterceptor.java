/*
 * Adds headers to each outgoing OkHttp request and rewrites its URL with a signature before
 * sending it down the chain. Headers come from three sources, in order: a header group picked by
 * the value of the request's "ApiHeader" header, process-wide defaults that fill in only the names
 * the request lacks, and per-call xid and environment-identity values. The signer is picked by the
 * request's "sign" header, and the default Sign is used when that header is absent. The
 * registration methods fill the shared maps, and values registered after a request has passed are
 * not applied to it.
 */
package com.welrerio.im.akc.api;

import android.os.Build;
import android.text.TextUtils;

import com.welrerio.im.akc.api.sign.ISign;
import com.welrerio.im.akc.api.sign.Sign;
import com.welrerio.im.akc.util.AKUserSettings;
import com.welrerio.im.basic.protocol.IMLogger;
import com.bridalix.arch.gateway.protocol.StableInfo;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class AkcHeaderInterceptor implements Interceptor {

    private static final String TAG = "AkcHeaderInterceptor";

    /**
     * Default headers, guarded by this object's lock; each one is added to a request only when the
     * request does not already carry that name.
     */
    private Map<String, String> headers;

    /**
     * Header groups keyed by the tag that a request names in its "ApiHeader" header.
     */
    private Map<String, Map<String, String>> keyHeaders;

    /**
     * Signers keyed by the tag that a request names in its "sign" header.
     */
    private Map<String, ISign> signs;

    /**
     * Signer used when a request has no "sign" header.
     */
    private ISign sign;

    public static final String TAG_API_HEADER = "ApiHeader";
    public static final String TAG_SIGN = "sign";

    /**
     * The shared instance is built when get() first loads this holder class; the constructor stays
     * public, so any other instance keeps its own separate maps.
     */
    private static class Singleton {
        static final AkcHeaderInterceptor interceptor = new AkcHeaderInterceptor();
    }

    public static AkcHeaderInterceptor get() {
        return Singleton.interceptor;
    }

    public AkcHeaderInterceptor() {
        headers = new HashMap<>(15);
        keyHeaders = new HashMap<>();
        headers.put("channel", "android");
        headers.put("Content-Type", "application/json;charset=utf-8");

        signs = new HashMap<>(5);
        sign = new Sign();

        headers.put("AKC-MODEL", Build.MODEL.replace(" ", ""));
        headers.put("AKC-OS", "android");
        headers.put("AKC-OS-VERSION", Build.VERSION.RELEASE);
    }

    /**
     * Replaces any earlier default with the same key, under the same lock that intercept reads
     * with.
     */
    public void addHeader(String key, String value) {
        synchronized (this) {
            if (headers == null)
                headers = new HashMap<>(15);
            headers.put(key, value);
        }
    }

    /**
     * Replaces the whole group stored for the tag instead of merging into it.
     */
    public void addHeader(String tag, Map<String, String> value) {
        if (keyHeaders == null)
            keyHeaders = new HashMap<>();
        keyHeaders.put(tag, value);
    }

    public void addSign(String tag, ISign sign) {
        if (signs == null)
            signs = new HashMap<>();
        signs.put(tag, sign);
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        try {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String apiType = request.headers().get(TAG_API_HEADER);
            if (!TextUtils.isEmpty(apiType)) {
                // Group headers are appended even if the request already has the same name, so it
                // can end up carrying two values.
                Map<String, String> headers = keyHeaders.get(apiType);
                if (headers != null && !headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            synchronized (this) {
                if (this.headers != null && !this.headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        // Checks the original request, so the group headers added above don't
                        // count; a default is skipped only when the call itself already set that
                        // name.
                        int size = request.headers(entry.getKey()).size();
                        if (size == 0) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }

            try {
                String xid = MXNetServiceRouter.get().getXid();
                if (!StringUtils.isEmpty(xid)) {
                    // header() replaces any xid the request already had.
                    builder.header("xid", xid);
                }
                // Failures in these lookups are printed and skipped, so signing below still runs.
                String userId = AKUserSettings.get().getClientUserId();
                int envType = MXGatewayRouter.get().getEnv();
                // The environment identity is sent only when the gateway env is 6 and a client
                // user id is set.
                if (envType == 6 && !TextUtils.isEmpty(userId)) {
                    StableInfo stableInfo = MXGatewayRouter.get().getStableInfo();
                    if (stableInfo != null) {
                        builder.header("X-Hades-Env-Identity", stableInfo.getEnName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String signTag = request.headers().get(TAG_SIGN);
            if (TextUtils.isEmpty(signTag)) {
                builder.url(sign.sign(request.url()));
            } else {
                // A tag with no registered signer leaves the URL unsigned.
                if (signs != null && !signs.isEmpty()) {
                    ISign sign = signs.get(signTag);
                    if (sign != null) {
                        builder.url(sign.sign(request.url()));
                    }
                }
            }
            return chain.proceed(builder.build());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            IMLogger.e(TAG, e);
            return chain.proceed(chain.request());
        }
    }
}
