/*
 * A named module that holds a list of tool entries, each with a name, an icon, a jump link and a
 * type.
 */
package com.prirofen.akapp.fragment.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 我的-核心功能
 */
@Keep
public class MyInfoToolBean {
    @Keep
    public static class Tool{
        public String menuName;
        public String icon;
        public String jumpLink;
        public String type;
    }
    public String moduleName;
    public List<Tool> list;
}
