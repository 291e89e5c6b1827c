/*
 * Builds launches for the "/common_scan" route; builder() gives a fresh Builder for each launch.
 */
package com.lorranor.foundation.common.scan;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class CommonScanActivityRouter
{
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder>
    {
        Builder() {
            super("/common_scan");
        }

    }
}
