/*
 * Unwraps a BaseResponse, returning its data when success is set and otherwise throwing an
 * IOException so the Observable fails.
 */
package com.welrerio.log.report.net;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

import java.io.IOException;

public class ResponseMapping<T> implements Function<BaseResponse<T>, T> {
    @Nullable
    @Override
    public T apply(BaseResponse<T> result) throws Exception {
        if (result.success) {
            return result.data;
        } else {
            throw new IOException("result!");
        }
    }
}
