/*
 * Holds the launch builder for the "/qr_scan" route.
 */
package com.lorranor.foundation.common.scan;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class QRScanActivityRouter
{
    public static class Builder extends ActivityRouter.Builder<Builder>
    {
        Builder() {
            super("/qr_scan");
        }

    }
}
