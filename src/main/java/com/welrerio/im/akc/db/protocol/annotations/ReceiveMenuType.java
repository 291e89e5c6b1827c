/*
 * Menu kinds, each pairing a numeric type with a menu name and a button name; the default kind's
 * type is null. getBtnNameByType maps a type back to its button label.
 */
package com.welrerio.im.akc.db.protocol.annotations;

/**
 * 点击菜单消息类型
 */
public enum ReceiveMenuType {
    /**
     * 默认类型
     */
    DEFAULT_MENU(null, "普通菜单", ""),
    /**
     * 普通类型菜单
     */
    BASIC_MENU(1, "普通菜单", ""),
    /**
     * 问题类菜单
     */
    QUESTION_MENU(2, "问题类型菜单", "问题点击"),

    HIGHLIGHT_MENU(3, "高亮菜单", "分流平台确认");


    ReceiveMenuType(Integer type, String menuName, String btnName) {
        this.type = type;
        this.menuName = menuName;
        this.btnName = btnName;
    }

    /**
     * 类型
     */
    public Integer type;

    /**
     * 菜单名称
     */
    public String menuName;

    /**
     * 按钮名称
     */
    public String btnName;

    /**
     * Only types 2 and 3 give a label. Any other value, including 1, returns an empty string, and
     * a null type throws NullPointerException from equals.
     */
    public static String getBtnNameByType(Integer type) {
        if (type.equals(QUESTION_MENU.type)) {
            return QUESTION_MENU.btnName;
        } else if (type.equals(HIGHLIGHT_MENU.type)) {
            return HIGHLIGHT_MENU.btnName;
        } else {
            return "";
        }
    }
}
