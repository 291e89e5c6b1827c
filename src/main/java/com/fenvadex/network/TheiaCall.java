/*
 * Asynchronous call contract whose enqueue delivers its outcome to a TheiaCallback.
 */
package com.fenvadex.network;

public interface TheiaCall<T> {

    <T> void enqueue(TheiaCallback<T> callback);
}
