/*
 * Location payload with latitude and longitude kept as strings, a city name and a numeric city id.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JSLocation {
    public String lat;
    public String lng;
    public String city;
    public int cityId;

    public JSLocation() {
    }

    public JSLocation(String lat, String lng, String city, int cityId) {
        this.lat = lat;
        this.lng = lng;
        this.city = city;
        this.cityId = cityId;
    }
}
