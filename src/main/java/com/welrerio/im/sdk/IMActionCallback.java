/*
 * Callback that receives an action's success flag, error code and message, and returns a string.
 */
package com.welrerio.im.sdk;

public interface IMActionCallback {
    String process(boolean isSuccess, int errCode, String errMsg);
}
