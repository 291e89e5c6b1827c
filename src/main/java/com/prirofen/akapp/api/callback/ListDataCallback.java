package com.prirofen.akapp.api.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a request whose reply's data is a list of T, the type argument the subclass gives
 * (new ListDataCallback&lt;LiveInfo&gt;() {...}): the list, or the failure, with the call.
 */
public abstract class ListDataCallback<T> extends ApiBaseCallback<List<T>> {

    @Override
    @SuppressWarnings("unchecked")
    public List<T> parseResponse(ApiResponse response) throws Exception {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return JSON.parseArray(response.getData(), (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    @Override
    public void onSuccess(List<T> list, Call call, Response response) {
        onListSuccess(list, call);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        onListFailed(e instanceof ApiException ? (ApiException) e
                : new ApiException(e == null ? null : e.getMessage(), response == null ? -1 : response.code()), call);
    }

    public abstract void onListSuccess(List<T> list, Call call);

    public abstract void onListFailed(ApiException exception, Call call);
}
