/*
 * Resolves the channel service through a Rudolph router path and caches the first matching result.
 * A volatile field with double-checked locking lets concurrent first calls share a single lookup.
 */
package com.bridalix.arch.channel.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class MXChannelServiceRouter {

    private static volatile IMXChannelService instance;

    public static IMXChannelService get() {
        if (instance == null) {
            synchronized (MXChannelServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.arch.channel.mxchannelservice").execute();
                    // Any other result leaves instance null, so get returns null and a later call
                    // repeats the lookup.
                    if (object instanceof IMXChannelService) {
                        instance = (IMXChannelService) object;
                    }
                }
            }
        }
        return instance;
    }
}
