// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a native device-identifier service no registry
// serves. With no identifier service on this device, the certificate is not
// accepted and the SDK answers "device not supported"; no identifier is handed out.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The version of this stand-in. */
    public static final int SDK_VERSION_CODE = 0;
    /** InitSdk: the device has no identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean isDebug, boolean oaid, boolean vaid, boolean aaid, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
