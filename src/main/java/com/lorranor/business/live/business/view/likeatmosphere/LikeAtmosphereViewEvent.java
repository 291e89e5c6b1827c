package com.lorranor.business.live.business.view.likeatmosphere;

/**
 * What a screen tells the like-atmosphere panel over EventBus: show it (1), stop it (2) or let it
 * go (3). The tag is the screen that posts it.
 */
public class LikeAtmosphereViewEvent {
    public static final int START = 1;
    public static final int STOP = 2;
    public static final int DESTROY = 3;

    public final Object tag;
    public final int code;

    public LikeAtmosphereViewEvent(Object tag, int code) {
        this.tag = tag;
        this.code = code;
    }
}
