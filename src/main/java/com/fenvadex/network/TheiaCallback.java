/*
 * Receives either the typed response or the failure Throwable, along with the TheiaRealCall that
 * produced it.
 */
package com.fenvadex.network;

/**
 * 回调接口
 */

public interface TheiaCallback<T> {

    void onResponse(TheiaRealCall call, T response);

    void onFailure(TheiaRealCall call, Throwable t);
}
