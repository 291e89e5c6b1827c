package com.prirofen.akapp.api.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of a request whose reply's data is read as T, the type argument the subclass gives
 * (new ApiCallback&lt;List&lt;Product&gt;&gt;() {...}).
 */
public class ApiCallback<T> extends ApiBaseCallback<T> {

    @Override
    public T parseResponse(ApiResponse response) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(response.getData(), type);
    }
}
