/*
 * Unwraps a list payload and substitutes an empty ArrayList when the response data is null.
 */
package com.welrerio.common.http;

import java.util.ArrayList;
import java.util.List;

public class ListMapFunction<E> extends HttpResponseMapFunction<List<E>> {

    @Override
    public List<E> verifyData(List<E> data) {
        return data == null ? new ArrayList<E>(0) : data;

    }
}
