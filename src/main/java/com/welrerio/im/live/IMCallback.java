/*
 * Completion callback: onSuccess carries no result, while onError reports an int code and a
 * description.
 */
package com.welrerio.im.live;

public interface IMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
