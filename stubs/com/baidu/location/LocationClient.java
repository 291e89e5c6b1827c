// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. The locating client: with no location service behind it, it only keeps whether it was
// started, and no position is ever reported.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private boolean started;

    public LocationClient(Context context) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    /** Asks again for a position: none comes without a location service. */
    public int requestLocation() {
        return started ? 0 : 1;
    }
}
