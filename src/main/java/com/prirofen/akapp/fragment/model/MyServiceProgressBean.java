/*
 * A service-progress module with its own jump link and type, listing items that each carry a
 * subtitle, a total and a numeric type.
 */
package com.prirofen.akapp.fragment.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 我的-服务进度
 */
@Keep
public class MyServiceProgressBean {
    public String moduleName;
    public List<ServiceItemBean> menuList;
    public String jumpLink;
    public String type;

    @Keep
    public static class ServiceItemBean {
        public String menuName;
        public String subhead;
        public String jumpLink;
        /**
         * Unlike the module's string type field, each item's type is an int.
         */
        public int totalSum;
        public int resetNotice;//是否有小红点：1-是；0-否
        public int type;
    }
}
