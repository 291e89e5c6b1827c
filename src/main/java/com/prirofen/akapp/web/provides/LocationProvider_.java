package com.prirofen.akapp.web.provides;

public class LocationProvider_ extends LocationProvider {

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            super("event.location", 1, LocationProvider_::new);
        }
    }
}
