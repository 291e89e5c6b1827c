/*
 * One menu entry of the current-features section, with a numeric total and a type string.
 */
package com.prirofen.akapp.fragment.model;

import androidx.annotation.Keep;

/**
 * 我的-当前功能
 */
@Keep
public class MyInfoConsultation {
    public String menuName;
    public String icon;
    public String jumpLink;
    public int totalSum;
    public String type;
}
