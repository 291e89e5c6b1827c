// Stand-in for FlutterBoost (com.idlefish.flutterboost), the hybrid page stack of the Flutter engine,
// which no registry serves. With no Dart side, this only carries the setup values.
package com.idlefish.flutterboost;

public class FlutterBoostSetupOptions {
    private final String dartEntrypoint;
    private final boolean shouldOverrideBackForegroundEvent;

    private FlutterBoostSetupOptions(Builder builder) {
        dartEntrypoint = builder.dartEntrypoint;
        shouldOverrideBackForegroundEvent = builder.shouldOverrideBackForegroundEvent;
    }

    public static class Builder {
        private String dartEntrypoint = "main";
        private boolean shouldOverrideBackForegroundEvent;

        public Builder dartEntrypoint(String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public Builder shouldOverrideBackForegroundEvent(boolean override) {
            this.shouldOverrideBackForegroundEvent = override;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
