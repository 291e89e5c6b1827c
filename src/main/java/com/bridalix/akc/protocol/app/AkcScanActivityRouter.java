package com.bridalix.akc.protocol.app;

import cn.altavik.android.rudolph.router.ActivityRouter;

/**
 * Builds routes to the scan activity. The key is the one AkcScanActivityBinder reads.
 */
public class AkcScanActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.scan.akcscanactivity");
        }

        public Builder scanFormatValue(int scanFormatValue) {
            super.putExtra("ScanFormatValue", scanFormatValue);
            return this;
        }
    }
}
