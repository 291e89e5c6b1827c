// Stand-in for SolarEngine (com.reyun.solar.engine), an outside attribution and analytics service no
// registry serves: the SDK's switches.
package com.reyun.solar.engine;

/**
 * Builder sets flags on one config, which build returns; in this stub nothing acts on those flags.
 */
public class SolarEngineConfig {
    boolean logEnabled, debugModel, androidIdEnabled, oaidEnabled, imeiEnabled;

    public static class Builder {
        private final SolarEngineConfig config = new SolarEngineConfig();

        public Builder logEnabled() {
            config.logEnabled = true;
            return this;
        }

        public Builder isDebugModel(boolean debug) {
            config.debugModel = debug;
            return this;
        }

        public Builder isAndroidIDEnabled(boolean enabled) {
            config.androidIdEnabled = enabled;
            return this;
        }

        public Builder isOAIDEnabled(boolean enabled) {
            config.oaidEnabled = enabled;
            return this;
        }

        public Builder isImeiEnabled(boolean enabled) {
            config.imeiEnabled = enabled;
            return this;
        }

        public SolarEngineConfig build() {
            return config;
        }
    }
}
