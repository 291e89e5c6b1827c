// Stand-in for Zhuge analytics (com.zhuge.analysis.stat), an outside analytics service no registry
// serves: the app key and channel it is set up with.
package com.zhuge.analysis.stat;

public class ZhugeParam {
    final String appKey;
    final String appChannel;

    ZhugeParam(String appKey, String appChannel) {
        this.appKey = appKey;
        this.appChannel = appChannel;
    }

    public static class Builder {
        private String appKey;
        private String appChannel;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public ZhugeParam build() {
            return new ZhugeParam(appKey, appChannel);
        }
    }
}
