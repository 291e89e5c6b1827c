/*
 * Carries a bridge call's outcome back; JSMessageDispatcher's implementation turns each call into
 * a script callback with status fields.
 */
package com.prirofen.lib.hybrid;

import java.util.Map;

public interface JSCallback {

    void onSucceed();

    void onError(int code, String message);

    void onSucceedWithData(Object data);

    @Deprecated
    void onSucceedWithMap(Map<String, Object> dataWithKey);

    @Deprecated
    void onSucceedWithKey(String key, Object data);
}
