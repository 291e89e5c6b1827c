/*
 * Holds a single public link string, with no accessors or default value.
 */
package com.prirofen.akapp.api.entity;

public class QueryHomeDialog {
    /**
     * 专属推广码弹窗
     */
    public String link;
}
