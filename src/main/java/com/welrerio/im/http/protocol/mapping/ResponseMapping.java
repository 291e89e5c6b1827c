/*
 * Base RxJava mapping step that turns an HttpResponse into a caller-chosen type. It throws an
 * IMException when checkResponse reports a null or failed response. Otherwise it passes the
 * response data, which may be null, to the subclass's convert.
 */
package com.welrerio.im.http.protocol.mapping;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.http.protocol.ResponseError;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

public abstract class ResponseMapping<R, T> implements Function<HttpResponse<R>, T> {

    @Nullable
    @Override
    public T apply(HttpResponse<R> response) throws Exception {
        IMException exception = ResponseError.checkResponse(response);
        if (exception != null) {
            IMLogger.i("ResponseMapping", "responseError ");
            // Throwing from apply ends the Rx stream with onError carrying this exception.
            throw exception;
        }
        R payload = response.getData();
        if (!response.isSuccess()) {
            IMLogger.i("ResponseMapping", "payload is null " + (payload == null));
            throw new IMException(response.getCode(), response.getMessage());
        }
        return convert(payload);
    }

    /**
     * Receives the raw data of a successful response, which can be null.
     */
    public abstract T convert(@Nullable R data);
}
