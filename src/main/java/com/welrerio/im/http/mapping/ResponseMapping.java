/*
 * Base Rx mapper that unwraps an IHttpResponse: error checks run first, then the payload goes to
 * the subclass's convert.
 */
package com.welrerio.im.http.mapping;

import com.welrerio.im.basic.IMException;
import com.welrerio.im.basic.Log;
import com.welrerio.im.http.core.IHttpResponse;
import com.welrerio.im.http.core.ResponseError;

import io.reactivex.functions.Function;

/**
 * 取出IHttpResponse中的data, 并转换成另一个类型.
 */

public abstract class ResponseMapping<R, T> implements Function<IHttpResponse<R>, T> {

    @Override
    public T apply(IHttpResponse<R> response) throws Exception {
        // A non-null result from ResponseError.checkResponse aborts the mapping before the success
        // flag is looked at.
        IMException error = ResponseError.checkResponse(response);
        if (error != null) {
            Log.i("ResponseMapping", "responseError ");
            throw error;
        }
        R result = response.getData();
        // Unsuccessful responses throw with the server's code and message; when the flag is set,
        // convert may still receive null data.
        if (!response.isSuccess()) {
            Log.i("ResponseMapping", "payload is null " + (result == null));
            throw new IMException(response.getCode(), response.getMessage());
        }
        return convert(result);
    }

    public abstract T convert(R data);
}
