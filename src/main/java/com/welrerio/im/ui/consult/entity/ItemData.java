package com.welrerio.im.ui.consult.entity;

import com.welrerio.im.basic.protocol.IEvent;

/**
 * Base for all consult list rows. The constants are the view types that subclasses return from
 * getViewType.
 */
public abstract class ItemData implements MultiItemEntity, IEvent {

    public static final int TYPE_ORDER = 1;

    public static final int TYPE_AFTER_ORDER = 2;

    public static final int TYPE_GOODS = 3;

    public static final int TYPE_HEADER = 30;

    public static final int TYPE_FOOTER = 31;

    public static final int TYPE_EMPTY = 32;


}
