/*
 * Describes one sort option in a search: its sortName, a selection flag, a type, click and
 * ascending sort flags, a first marker and a sortModel, as serializable get/set data.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class SearchSort implements Serializable {

    private String sortName;
    /**
     * select and first start false until set.
     */
    private boolean select;
    private int type;
    /**
     * clickSortFlag and ascSortFlag are ints, not booleans, and start at zero; their setters
     * accept any value without a range check.
     */
    private int clickSortFlag;
    private int ascSortFlag;
    private boolean first;
    private int sortModel;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClickSortFlag() {
        return clickSortFlag;
    }

    public void setClickSortFlag(int clickSortFlag) {
        this.clickSortFlag = clickSortFlag;
    }

    public int getAscSortFlag() {
        return ascSortFlag;
    }

    public void setAscSortFlag(int ascSortFlag) {
        this.ascSortFlag = ascSortFlag;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getSortModel() {
        return sortModel;
    }

    public void setSortModel(int sortModel) {
        this.sortModel = sortModel;
    }
}
