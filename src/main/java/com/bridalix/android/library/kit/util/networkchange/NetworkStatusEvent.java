/*
 * Holds the state sent to the network listener: whether mobile or wifi is connected, and whether
 * wifi is.
 */
package com.bridalix.android.library.kit.util.networkchange;

public class NetworkStatusEvent {

    public NetworkStatusEvent(boolean succeed, boolean isWifi) {
        this.succeed = succeed;
        this.isWifi = isWifi;
    }

    public boolean succeed;

    public boolean isWifi;
}
