package com.bridalix.arch.hybrid.protocol;

import java.util.List;

/**
 * The right-hand buttons of the navigation bar, as the page sends them.
 */
public class NavBarRightBtns {
    public List<NavBarRightBtn> btns;
}
