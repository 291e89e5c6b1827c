/*
 * Holds navigation theming data: an update-time string plus seven string fields, one for each bar
 * named in the field comments (top search bar, bottom navigation bar, side bar, and the store,
 * discovery, shopping cart and personal navigation bars). Each accessor reads or writes its field
 * directly, so every value is null until set and nothing checks its contents.
 */
package com.welrerio.common.entity;

import androidx.annotation.Keep;

/**
 * Unlike FootBtnInfo and FootTabberTheme, this class does not implement Serializable, so it cannot
 * be passed where java.io.Serializable is required.
 */
@Keep
public class NavigationTheme {

    //更新时间
    private String updateTime;
    //顶部栏
    private String topSearchBar;
    //底部导航栏
    private String bottomNavigationBar;
    //侧边栏
    private String sideBar;
    //首页导航栏
    private String storeNavigationBar;
    //动态导航栏
    private String discoveryNavigationBar;
    //购物车导航栏
    private String shoppingCartNavigationBar;
    //个人中心导航栏
    private String personalNavigationBar;

    /**
     * updateTime stays an unparsed string; nothing here compares or orders themes by it.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTopSearchBar() {
        return topSearchBar;
    }

    public void setTopSearchBar(String topSearchBar) {
        this.topSearchBar = topSearchBar;
    }

    /**
     * The bar values are opaque strings here; their format is neither parsed nor validated in this
     * class.
     */
    public String getBottomNavigationBar() {
        return bottomNavigationBar;
    }

    public void setBottomNavigationBar(String bottomNavigationBar) {
        this.bottomNavigationBar = bottomNavigationBar;
    }

    public String getSideBar() {
        return sideBar;
    }

    public void setSideBar(String sideBar) {
        this.sideBar = sideBar;
    }

    public String getStoreNavigationBar() {
        return storeNavigationBar;
    }

    public void setStoreNavigationBar(String storeNavigationBar) {
        this.storeNavigationBar = storeNavigationBar;
    }

    public String getDiscoveryNavigationBar() {
        return discoveryNavigationBar;
    }

    public void setDiscoveryNavigationBar(String discoveryNavigationBar) {
        this.discoveryNavigationBar = discoveryNavigationBar;
    }

    public String getShoppingCartNavigationBar() {
        return shoppingCartNavigationBar;
    }

    public void setShoppingCartNavigationBar(String shoppingCartNavigationBar) {
        this.shoppingCartNavigationBar = shoppingCartNavigationBar;
    }

    public String getPersonalNavigationBar() {
        return personalNavigationBar;
    }

    public void setPersonalNavigationBar(String personalNavigationBar) {
        this.personalNavigationBar = personalNavigationBar;
    }
}
