package com.prirofen.akapp.storage;

import com.prirofen.akapp.api.entity.LiveInfo;

import java.util.List;

/** The coming sales (trailers) the app last loaded; null until a list is loaded. */
public class TrailersManager {

    private static final TrailersManager INSTANCE = new TrailersManager();

    private List<LiveInfo> trailers;

    public static TrailersManager getInstance() {
        return INSTANCE;
    }

    public List<LiveInfo> getTrailers() {
        return trailers;
    }

    public void setTrailers(List<LiveInfo> trailers) {
        this.trailers = trailers;
    }
}
