/*
 * Serializable tab for a filter bar. key and text identify the tab, type gives its category code,
 * clickState its style and sortFlag its sort state.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class TabBean implements Serializable {
    //0-默认排序，desc-降序，aesc-升序
    private int sortFlag = 0;
    private String key;
    private String text;
    private int clickState = -1;// -1普通样式不可点击(灰色)，0普通样式可点击(灰色)，1 点击样式(蓝色)
    private int type;//type 结构  0品牌,1年份,2季节,3 第一分类,4第二分类,5第三分类,6第四分类,7 材质,8用途,9上架类型，12货号。

    public TabBean() {
    }

    /**
     * Leaves clickState at -1 and sortFlag at 0, so a new tab starts grey, not clickable and with
     * default sorting.
     */
    public TabBean(String key, String text, int type) {
        this.key = key;
        this.text = text;
        this.type = type;
    }

    public int getClickState() {
        return clickState;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(int sortFlag) {
        this.sortFlag = sortFlag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
