/*
 * Enumerates page kinds, each pairing a distinct int id with a display label, and maps stored ids
 * back to constants.
 */
package com.prirofen.akapp.constant;

import java.io.Serializable;

/**
 * 页面类型
 *
 */

public enum PageSource implements Serializable {
    /* 未知页面 */
    UNKNOWN(-1, ""),
    /* 首页 */
    HOME(0, "首页"),
    /* 活动详情页 */
    LIVE_DETAIL(1, "活动详情"),
    /* 搜索页 */
    SEARCH(2, "搜索"),
    /* 红包转发页 */
    RED_ENVELOPE_FORWARD(3, "红包转发"),
    /* 活动列表页 */
    RADIL_LIVE_PAGE(4, "活动列表"),
    /* 预告页 */
    RADIL_TRAILER_PAGE(5, "预告"),
    /* 购物车页 */
    CART(6, "购物车"),
    /* 以图搜图页 */
    SEARCH_PHOTO(7, "以图搜图");

    private final int id;
    private final String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan over values(); since the ids are distinct at most one matches, so 3 yields
     * RED_ENVELOPE_FORWARD and any unmatched id such as 99 yields UNKNOWN.
     */
    public static PageSource valueOfId(int id) {
        for (PageSource e : PageSource.values()) {
            if (id == e.id) {
                return e;
            }
        }
        return UNKNOWN;
    }

    PageSource(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
