package com.prirofen.akapp.entity;

import java.io.Serializable;

/**
 * An entry of the mine page's participation menu: its name, icon, unread count and link.
 */
public class Menu implements Serializable {
    private String menuName;
    private String menuIcon;
    private int menuCount;
    private int menuType;
    private String menuLink;

    public String getMenuName() {
        return menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getMenuLink() {
        return menuLink;
    }
}
