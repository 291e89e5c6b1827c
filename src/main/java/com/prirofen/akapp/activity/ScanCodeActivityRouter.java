/*
 * Builder for launching the scan screen through the router under the path "/toolsorting".
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ScanCodeActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/toolsorting");
        }
    }
}
