// Stand-in for the Zhuge analytics SDK's init parameters (com.zhuge.analysis.stat), written from
// its callers: the app key and channel.
package com.zhuge.analysis.stat;

public class ZhugeParam {

    final String appKey;
    final String appChannel;

    private ZhugeParam(Builder builder) {
        this.appKey = builder.appKey;
        this.appChannel = builder.appChannel;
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
            return new ZhugeParam(this);
        }
    }
}
