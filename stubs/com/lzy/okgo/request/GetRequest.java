// Stand-in for OkGo 2.x (com.lzy.okgo): a GET request; its params go into the query.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest(Request.Builder builder) {
        return builder.url(urlWithParams()).get();
    }
}
