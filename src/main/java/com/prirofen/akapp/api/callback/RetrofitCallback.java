package com.prirofen.akapp.api.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;

/**
 * Callback of a request whose reply's data is read as T, the type argument the subclass gives
 * (new RetrofitCallback&lt;OrderList&gt;() {...}); a failed reply or connection comes to onFailure.
 */
public abstract class RetrofitCallback<T> extends ApiBaseCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(RetrofitException e);

    @Override
    public T parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getData(),
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    @Override
    public void onApiSuccess(T t, Call call, ApiResponse response) {
        onSuccess(t);
    }

    @Override
    public void onApiFailed(String message, int code) {
        super.onApiFailed(message, code);
        onFailure(new RetrofitException(message, code));
    }
}
