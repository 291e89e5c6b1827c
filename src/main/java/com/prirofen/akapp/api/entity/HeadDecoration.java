/*
 * Serializable holder of seven String fields, an image URL plus start and end periods, low and
 * high versions, an id and a scene, reached only through plain getters and setters.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class HeadDecoration implements Serializable {
    private String adornImageUrl;
    /**
     * The period and version bounds are text, so nothing here orders them; compared as strings,
     * "10" sorts before "9", so a caller must parse them before any range check.
     */
    private String startPeriod;
    private String endPeriod;
    private String lowVersion;
    private String highVersion;
    private String resouceId;
    private String scene;

    public String getAdornImageUrl() {
        return adornImageUrl;
    }

    public void setAdornImageUrl(String adornImageUrl) {
        this.adornImageUrl = adornImageUrl;
    }

    public String getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(String startPeriod) {
        this.startPeriod = startPeriod;
    }

    public String getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(String endPeriod) {
        this.endPeriod = endPeriod;
    }

    public String getLowVersion() {
        return lowVersion;
    }

    public void setLowVersion(String lowVersion) {
        this.lowVersion = lowVersion;
    }

    public String getResouceId() {
        return resouceId;
    }

    public void setResouceId(String resouceId) {
        this.resouceId = resouceId;
    }

    public String getHighVersion() {
        return highVersion;
    }

    public void setHighVersion(String highVersion) {
        this.highVersion = highVersion;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
