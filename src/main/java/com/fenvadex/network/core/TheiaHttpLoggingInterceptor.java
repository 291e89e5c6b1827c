/*
 * OkHttp interceptor that runs the request first, then gathers text lines describing the request
 * (start line, headers, body) and the response (status, headers, body). All lines go to
 * TheiaManager's log in one call under a single tag. Because logging happens after proceed
 * returns, request and response appear together with the elapsed time. Failures are logged and
 * rethrown unchanged, so callers see the same exception.
 */
package com.fenvadex.network.core;

import com.fenvadex.network.TheiaManager;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求日志
 */

public class TheiaHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public TheiaHttpLoggingInterceptor() {

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();


        // The clock starts before proceed, so tookMs covers the whole downstream chain including
        // the network round trip.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            TheiaManager.getInstance().log("TheiaRequest:", "<-- HTTP FAILED: " + e);
            throw e;
        }
        List<String> list = new ArrayList<String>();

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // The connection is null when the interceptor is installed as an application interceptor;
        // the start line then shows HTTP/1.1 as the label.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        if (hasRequestBody) {
            requestStartMessage = requestStartMessage + " (" + requestBody.contentLength() + "-byte body)";
        }

        list.add(requestStartMessage);

        // Request headers and the request body are listed only when a body exists, so a GET logs
        // just its start line.
        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                list.add( "Content-Type: " + requestBody.contentType());
            }

            if (requestBody.contentLength() != -1L) {
                list.add("Content-Length: " + requestBody.contentLength());
            }

            Headers headers = request.headers();
            int i = 0;

            for (int count = headers.size(); i < count; ++i) {
                String name = headers.name(i);
                // Content-Type and Content-Length were already printed from the body, so they are
                // skipped here to avoid duplicates.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    list.add(name + ": " + headers.value(i));
                }
            }

            if (!hasRequestBody) {
                list.add("--> END " + request.method());
            } else if (this.isBodyEncoded(request.headers())) {
                list.add("--> END " + request.method() + " (encoded body omitted)");
            } else {
                Buffer buffer = new Buffer();
                // Serializes the body again into a local buffer for logging, after it has already
                // been sent by proceed.
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                // Text bodies are decoded with the content type's charset, falling back to UTF-8
                // when none is given; anything that looks binary is reported only by size.
                if (isPlainText(buffer)) {
                    list.add(buffer.readString(charset));
                    list.add("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    list.add("--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }

        ResponseBody responseBody = response.body();
        // A length of -1 means unknown, which is shown as unknown-length.
        long contentLength = responseBody.contentLength();
        String bodySize = contentLength != -1L ? contentLength + "-byte" : "unknown-length";

        list.add("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms, " + bodySize + " body)");

        Headers headers1 = response.headers();
        int k = 0;

        for (int headerCount = headers1.size(); k < headerCount; ++k) {
            list.add(headers1.name(k)+ ": " + headers1.value(k));
        }

        // promisesBody is false for responses such as HEAD, 204 or 304, which carry no body to
        // print.
        if (!HttpHeaders.promisesBody(response)) {
            list.add("<-- END HTTP");
        } else if (this.isBodyEncoded(response.headers())) {
            list.add("<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE pulls the entire response body into the source's buffer,
            // so very large bodies are held fully in memory here.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (!isPlainText(buffer)) {
                list.add("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
            } else {
                // A declared length of 0 skips the text; an unknown length of -1 still prints it.
                if (contentLength != 0L) {
                    // Reading from a clone leaves the buffered bytes in place, so the caller can
                    // still consume the full response body.
                    list.add(buffer.clone().readString(charset));
                }

                list.add("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        int size = list.size();
        // The list is passed as one varargs array, so the whole exchange is logged in a single
        // call.
        TheiaManager.getInstance().log("TheiaRequest:", list.toArray(new String[size]));
        return response;
    }

    /**
     * Copies at most the first 64 bytes and decodes at most 16 code points from them. Any control
     * character other than whitespace, such as 0x00, marks the data as binary. An EOFException
     * while decoding is also treated as binary; an empty buffer counts as text.
     */
    static boolean isPlainText(Buffer buffer) {
        try {

            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            buffer.copyTo(prefix, 0L, byteCount);

            for (int i = 0; i < 16 && !prefix.exhausted(); ++i) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Any Content-Encoding other than identity, for example gzip, counts as encoded; a missing
     * header counts as not encoded.
     */
    protected boolean isBodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
