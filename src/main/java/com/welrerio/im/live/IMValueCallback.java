/*
 * Result callback: onSuccess receives a value of type T, while onError reports an int code and a
 * description.
 */
package com.welrerio.im.live;

public interface IMValueCallback<T>{
    void onSuccess(T data);

    void onError(int code, String desc);
}
