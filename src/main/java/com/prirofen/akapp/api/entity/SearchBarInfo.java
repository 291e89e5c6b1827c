/*
 * Serializable description of a search bar: background colour, search box picture, scene, start
 * and end periods, low and high versions, step, resource id, and creator and modifier values.
 * Every field is a public String and also has a getter and setter, so callers can bypass the
 * accessors; neither path validates or converts anything. Because periods and versions are text,
 * any range check has to parse them first. Comparing them as raw strings orders correctly only
 * when every value uses the same fixed-width format.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class SearchBarInfo implements Serializable
{

    public String backColorNo;
    public String creator;
    public String endPeriod;
    public String highVersion;
    public String lowVersion;
    public String modifier;
    /**
     * Spelled resouceId, and the accessors use the same spelling. A name-based mapping of this
     * class therefore sees that spelling, and renaming the field or accessors changes the name
     * such a mapping expects.
     */
    public String resouceId;
    public String scene;
    public String searchBoxPicture;
    public String startPeriod;
    public String step;

    public String getBackColorNo() {
        return backColorNo;
    }

    public void setBackColorNo(String backColorNo) {
        this.backColorNo = backColorNo;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(String endPeriod) {
        this.endPeriod = endPeriod;
    }

    public String getHighVersion() {
        return highVersion;
    }

    public void setHighVersion(String highVersion) {
        this.highVersion = highVersion;
    }

    public String getLowVersion() {
        return lowVersion;
    }

    public void setLowVersion(String lowVersion) {
        this.lowVersion = lowVersion;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getResouceId() {
        return resouceId;
    }

    public void setResouceId(String resouceId) {
        this.resouceId = resouceId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSearchBoxPicture() {
        return searchBoxPicture;
    }

    public void setSearchBoxPicture(String searchBoxPicture) {
        this.searchBoxPicture = searchBoxPicture;
    }

    public String getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(String startPeriod) {
        this.startPeriod = startPeriod;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
