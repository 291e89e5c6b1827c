package com.bridalix.akc.protocol.channel;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IAKCChannelService service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class AKCChannelServiceRouter {
    private static volatile IAKCChannelService instance;

    public static IAKCChannelService get() {
        if (instance == null) {
            synchronized (AKCChannelServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/akc/service/channel").execute();
                    if (object instanceof IAKCChannelService) {
                        instance = (IAKCChannelService) object;
                    }
                }
            }
        }
        return instance;
    }
}
