package com.bridalix.arch.hybrid.protocol;

/**
 * One button the page puts on the right of the navigation bar: an icon or a title, and the JS
 * function a click runs.
 */
public class NavBarRightBtn {
    public String iconUrl;
    public String title;
    public String titleColor;
    public float titleSize;
    public String onclick;
}
