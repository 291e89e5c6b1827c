// Stand-in for OkGo 2.x (com.lzy.okgo): a request with a body (JSON, a given body, or the params as a form).
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Without a set body, params always become a URL-encoded form in this stub, while OkGo 2.x sends
 * multipart once files are added.
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<T, R extends BaseBodyRequest<T, R>> extends BaseRequest<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private RequestBody requestBody;

    protected BaseBodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        requestBody = RequestBody.create(json, JSON);
        return (R) this;
    }

    public R upJson(org.json.JSONObject json) {
        return upJson(json.toString());
    }

    public R upRequestBody(RequestBody body) {
        requestBody = body;
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (requestBody != null) return requestBody;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) form.add(e.getKey(), v);
        }
        return form.build();
    }
}
