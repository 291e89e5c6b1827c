package com.prirofen.akapp.web.provides;

public class LocationProvider_ extends LocationProvider {
}
