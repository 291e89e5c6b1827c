// Stand-in for OkGo 2.x (com.lzy.okgo): a request being built; execute() sends it through OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected String cacheKey;
    protected CacheMode cacheMode;
    private long readTimeOut, writeTimeOut, connectTimeout;
    private final List<Interceptor> interceptors = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R readTimeOut(long millis) {
        readTimeOut = millis;
        return (R) this;
    }

    public R writeTimeOut(long millis) {
        writeTimeOut = millis;
        return (R) this;
    }

    public R connTimeOut(long millis) {
        connectTimeout = millis;
        return (R) this;
    }

    public R addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return (R) this;
    }

    /** The OkHttp request: its method and body come from the subclass. */
    protected abstract Request.Builder generateRequest(Request.Builder builder);

    private Call newCall() {
        Request.Builder builder = new Request.Builder().tag(tag);
        HttpHeaders all = new HttpHeaders();
        all.put(OkGo.getInstance().getCommonHeaders());
        all.put(headers);
        for (Map.Entry<String, String> e : all.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connectTimeout > 0 || !interceptors.isEmpty()) {
            OkHttpClient.Builder b = client.newBuilder();
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connectTimeout > 0) b.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            b.interceptors().addAll(interceptors);
            client = b.build();
        }
        return client.newCall(generateRequest(builder).build());
    }

    /** Sends the request on the calling thread. */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /** Queues the request; the callback hears of it on the main thread. */
    public <C> void execute(final AbsCallback<C> callback) {
        final OkGo okGo = OkGo.getInstance();
        callback.onBefore(this);
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                byte[] cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null
                        ? okGo.getCache().get(cacheKey) : null;
                if (cached != null) {
                    Response response = new Response.Builder().request(call.request())
                            .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("cache")
                            .body(ResponseBody.create(cached, (MediaType) null)).build();
                    try {
                        C c = callback.convertSuccess(response);
                        okGo.getDelivery().post(() -> {
                            callback.onCacheSuccess(c, call);
                            callback.onAfter(c, null);
                        });
                        return;
                    } catch (Exception ignored) {
                        // an unreadable cached body is a failure like the request's own
                    }
                }
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) return;
                if (!response.isSuccessful()) {
                    fail(call, response, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                try {
                    // With no cache key, nothing is stored or read back in this stub, unlike OkGo,
                    // which uses the url with its params as the key.
                    if (cacheMode != null && cacheKey != null) {
                        byte[] bytes = response.body().bytes();
                        okGo.getCache().put(cacheKey, bytes);
                        response = response.newBuilder()
                                .body(ResponseBody.create(bytes, response.body().contentType())).build();
                    }
                    final Response done = response;
                    C c = callback.convertSuccess(done);
                    okGo.getDelivery().post(() -> {
                        callback.onSuccess(c, call, done);
                        callback.onAfter(c, null);
                    });
                } catch (Exception e) {
                    fail(call, response, e);
                }
            }

            private void fail(Call call, Response response, Exception e) {
                okGo.getDelivery().post(() -> {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                });
            }
        });
    }

    /** The url with the params appended to its query. */
    protected String urlWithParams() {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed == null) return url;
        okhttp3.HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        return b.build().toString();
    }
}
