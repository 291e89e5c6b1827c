/*
 * Observer for HttpResponse streams that hands the data of successful responses to onResponse.
 * Null or failed responses go to onError as the IMException built by checkResponse.
 */
package com.welrerio.im.http.protocol.observer;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.http.protocol.ResponseError;

public abstract class IMHttpObserver<T> extends IMSimpleObserver<HttpResponse<T>> {

    public abstract void onResponse(T data);

    @Override
    public void onNext(HttpResponse<T> response) {
        IMException exception = ResponseError.checkResponse(response);
        if (exception == null) {
            T payload = response.getData();
            if (response.isSuccess()) {
                // The payload is passed on even when it is null.
                onResponse(payload);
            } else {
                onError(new IMException(response.getCode(), response.getMessage()));
            }
        } else {
            onError(exception);
        }
    }
}
