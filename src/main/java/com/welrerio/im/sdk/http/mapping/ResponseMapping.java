/*
 * RxJava function that unwraps an IHttpResponse envelope. A failure found by
 * ResponseError.checkResponse is thrown, and null data is converted only if the subclass accepts
 * it; otherwise error 1001 is thrown. Object is a raw pass-through instance that accepts null.
 */
package com.welrerio.im.sdk.http.mapping;

import android.util.Log;

import com.welrerio.im.sdk.http.IHttpResponse;
import com.welrerio.im.sdk.http.ResponseError;

import io.reactivex.functions.Function;

/**
 * desc :进行响应转换，并抛出错误
 */

public abstract class ResponseMapping<R, T> implements Function<IHttpResponse<R>, T> {
    public static ResponseMapping Object = new ResponseMapping() {
        @Override
        public boolean acceptNull(Object data) {
            return true;
        }

        @Override
        public Object convert(Object data) {
            return data;
        }
    };

    @Override
    public T apply(IHttpResponse<R> response) throws Exception {
        ResponseError responseError = ResponseError.checkResponse(response);
        if (responseError != null) {
            Log.d("ResponseMapping", "responseError ");
            // Throwing inside an Rx operator ends the stream, so the subscriber's onError receives
            // this error.
            throw responseError;
        }
        R data = response.getData();
        // acceptNull is consulted only when data is null.
        if (data != null || acceptNull(data)) {
            return convert(data);
        } else {
            Log.d("ResponseMapping", "data is null " + (data == null));
            throw new ResponseError(1001, "Response data is null, and not handled.");
        }
    }

    public abstract boolean acceptNull(R data);

    public abstract T convert(R data);
}
