/*
 * Callback with one method for success and one for failure with a Throwable.
 */
package cn.altavik.android.rudolph;

public interface RouteCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
