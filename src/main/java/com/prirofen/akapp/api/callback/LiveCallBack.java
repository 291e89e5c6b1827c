package com.prirofen.akapp.api.callback;

/** Callback of a live request that hands on its result, or the failure's code and message. */
public interface LiveCallBack<T> {

    void onSuccess(T result);

    void onFail(String code, String msg);
}
