/*
 * Global hook that JSMessageDispatcher asks before any provider, and tells of every callback
 * error.
 */
package com.prirofen.lib.hybrid;

public interface Interceptor {

    void onError(int code, String message);

    /**
     * 拦截器，返回true表示拦截该任务，否则为false。
     */
    boolean intercept(IHybridView view, String methodName, String params, JSCallback callback);
}
