package com.welrerio.im.http.protocol.mapping;

/**
 * Takes the data out of a successful answer as it is.
 */
public class SimpleResponseMapping<T> extends ResponseMapping<T, T> {
    @Override
    public T convert(T data) {
        return data;
    }
}
