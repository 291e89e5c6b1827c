/*
 * Callback that takes a parameter key and value and returns a string.
 */
package com.welrerio.im.sdk.http.ext;

public interface DefaultRequestParamsCallback {

    String requestDefaultRequestParams(String key, String value);
}
