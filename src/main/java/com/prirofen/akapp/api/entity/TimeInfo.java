/*
 * Serializable holder of a single intro string, with a plain getter and setter.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class TimeInfo implements Serializable {

    private String intro;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
