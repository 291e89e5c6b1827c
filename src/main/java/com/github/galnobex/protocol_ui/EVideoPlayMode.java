/*
 * Integer constants choosing when video autoplays: always, never, or only on Wi-Fi.
 */
package com.github.galnobex.protocol_ui;

public @interface EVideoPlayMode {
    /**
     * wifi、移动流量均自动播放
     */
    int AUTO_PLAY = 0;
    /**
     * wifi、移动流量均不自动播放
     */
    int NOT_AUTO_PLAY = 1;
    /**
     * 仅wifi自动播放
     */
    int AUTO_WHEN_WIFI = 2;
}
