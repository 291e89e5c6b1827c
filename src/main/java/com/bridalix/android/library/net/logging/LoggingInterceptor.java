/*
 * OkHttp interceptor that, when enabled, builds one text entry for the request and one for the
 * response, passing each to I.log with the builder's type and tag. The level decides the detail:
 * BASIC gives the first line only, any other level that logs adds headers, and BODY adds the
 * bodies too. The request passes through unchanged and the real response is returned.
 */
package com.bridalix.android.library.net.logging;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response through {@link I}, as much as the {@link Level} asks for.
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When disabled or NONE, all work is skipped, including the body copies below.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level != Level.BASIC) {
            req.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (builder.level == Level.BODY && body != null) {
            Buffer buffer = new Buffer();
            // Copies the body into a buffer and decodes it as UTF-8 whatever its content type.
            body.writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        I.log(builder.type, builder.requestTag, req.toString(), false);

        // Timed around chain.proceed only, so it includes any later interceptors and the network.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(request.url()).append(" (").append(tookMs).append("ms)");
        if (builder.level != Level.BASIC) {
            res.append('\n').append(response.headers());
        }
        if (builder.level == Level.BODY && response.body() != null) {
            // Buffers the whole body in memory while leaving the response's own body unread for
            // the caller.
            ResponseBody peeked = response.peekBody(Long.MAX_VALUE);
            res.append('\n').append(peeked.string());
        }
        I.log(builder.type, builder.responseTag, res.toString(), false);
        return response;
    }

    public static class Builder {
        /**
         * Off by default, so nothing is logged until loggable(true) is called.
         */
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = 4;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The log priority, e.g. {@code Platform.INFO}. */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            // Empty or null tags keep the default.
            if (!TextUtils.isEmpty(tag)) {
                this.requestTag = tag;
            }
            return this;
        }

        public Builder response(String tag) {
            if (!TextUtils.isEmpty(tag)) {
                this.responseTag = tag;
            }
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
