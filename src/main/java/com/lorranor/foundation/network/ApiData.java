/*
 * Immutable: both fields are final and set only by the constructor, which accepts null for either
 * because it checks neither.
 */
package com.lorranor.foundation.network;

/**
 * A successful response: its data and message.
 */
public class ApiData<T> {

    private final T data;
    private final String message;

    public ApiData(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
