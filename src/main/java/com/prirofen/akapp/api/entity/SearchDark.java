/*
 * Holds a list of SearchDarkWord entries and the interval used when rotating through them. @Keep
 * preserves the class and its names from code shrinking.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SearchDark {
    private int rollTime;//轮播间隔时间
    /**
     * Never initialised here, so it stays null until setDarkList is called or a mapper fills it.
     */
    private List<SearchDarkWord> darkList;

    public int getRollTime() {
        return rollTime;
    }

    public void setRollTime(int rollTime) {
        this.rollTime = rollTime;
    }

    public List<SearchDarkWord> getDarkList() {
        return darkList;
    }

    public void setDarkList(List<SearchDarkWord> darkList) {
        this.darkList = darkList;
    }
}
