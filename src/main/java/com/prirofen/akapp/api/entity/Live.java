package com.prirofen.akapp.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Subclasses supply getItemType from MultiItemEntity and should return one of these constants.
 */
abstract public class Live implements MultiItemEntity, Serializable {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HERALD = 1;
    public static final int TYPE_NORMAL_VIDEO = 2;

    public static final int TYPE_HERALD_VIDEO = 3;
    public static final int TYPE_AD = 4;
    /**
     * Each value must stay distinct, since the list adapter chooses a layout by item type. 5 and 6
     * are unassigned here.
     */
    public static final int TYPE_EMPTY = 7;
    public static final int TYPE_NEW_NORMAL=8;
    public static final int TYPE_NEW_HERLD= 9;
    public static final int TYPE_NEW_LIVE=10;
    public static final int TYPE_NEW_LIVE_NOTICE=11;
    public static final int TYPE_POLYMER_FIRST=12;
    public static final int TYPE_POLYMER_SECOND=13;
    public static final int TYPE_POLYMER_THIRD=14;
    public static final int TYPE_POLYMER_FOURTH=15;

    /** The kind of live room, as the live lists name it (LiveInfo.LIVE_TYPE_WEBINAR). */
    public String type;

    /** Whether the item has a live room; only a sale event's (LiveInfo) can. */
    public boolean isLive() {
        return false;
    }

}
