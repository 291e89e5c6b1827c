// Stand-in for OkGo 2.x (com.lzy.okgo): a POST request.
package com.lzy.okgo.request;

import okhttp3.Request;

public class PostRequest<T> extends BaseBodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest(Request.Builder builder) {
        return builder.url(url).post(generateRequestBody());
    }
}
