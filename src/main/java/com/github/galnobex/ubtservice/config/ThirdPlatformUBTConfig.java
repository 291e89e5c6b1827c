/*
 * Holds the start settings of one third platform. The type is fixed at construction and cannot
 * change, while key, channel and extra start null and are filled by their setters afterwards.
 */
package com.github.galnobex.ubtservice.config;

import java.util.Map;

/**
 * A third platform the UBT service starts: type 1 the analytics SDK, 2 the device fingerprint.
 */
public class ThirdPlatformUBTConfig {
    private final int type;
    private String key;
    private String channel;
    private Map<String, Object> extra;

    public ThirdPlatformUBTConfig(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * Stores the caller's map reference as given, so later changes to that map show through
     * getExtra.
     */
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
