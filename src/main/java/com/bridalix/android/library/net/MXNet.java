/*
 * Shared entry point of the network layer: getInstance lazily builds one instance with no config,
 * and init then sets the config and hands the error delegate to ErrorDelegateController.
 * getErrorDelegate reads the delegate back from that controller, which the request observers use
 * to turn failures into result codes.
 */
package com.bridalix.android.library.net;

import com.bridalix.android.library.net.config.INetConfig;
import com.bridalix.android.library.net.error.ErrorDelegateController;
import com.bridalix.android.library.net.error.IErrorDelegate;
import com.bridalix.android.library.net.retrofit.ApiConnectionImpl;

import org.jetbrains.annotations.Nullable;

/**
 * Expose external API
 */
public class MXNet extends ApiConnectionImpl {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MXNet mxNet = null;

    public static MXNet getInstance() {
        if (mxNet == null) {
            synchronized (MXNet.class) {
                if (mxNet == null) {
                    mxNet = new MXNet(null);
                }
            }
        }
        return mxNet;
    }

    private MXNet(@Nullable INetConfig netConfig) {
        super(netConfig);
    }

    public void init(INetConfig netConfig, IErrorDelegate errorDelegate) {
        setNetConfig(netConfig);
        ErrorDelegateController.Companion.getInstance().setDelegate(errorDelegate);
    }

    public IErrorDelegate getErrorDelegate() {
        return ErrorDelegateController.Companion.getInstance().getDelegate();
    }
}
