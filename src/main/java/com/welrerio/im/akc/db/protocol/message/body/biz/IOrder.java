/*
 * Read-only view of an order for display: level, modify support, single-item flag, text fields and
 * images. Its int getters are tagged with the nested constant annotations to mark their allowed
 * values.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import java.util.List;

public interface IOrder {

    /**
     * These nested annotations only hold int constants; they mark which values the tagged getters
     * return, for example 2 or 3 for getLevel.
     */
    @interface Level {
        // 二级
        int TWO = 2;
        // 三级
        int THREE = 3;
    }

    /**
     * 是否可操作修改，
     */
    @interface Support {
        int YES = 1;
        int NO = 0;
        /**
         * A third Support state beside YES and NO, so isSupportModify is not a plain boolean.
         */
        int GONE = -1;
    }

    @interface OrderSource {
        int AKC = 1;
        int XD = 3;
    }

    @Level
    int getLevel();

    @Support
    int isSupportModify();

    /**
     * 是否是单货品
     *
     * @return 是否是单货品
     */
    boolean isSingle();

    String getOperateDisableHints();

    String getOrderNo();

    String getState();

    String getCount();

    String getPrice();

    String getSpecification();

    String getDesc();

    String getOrderTime();

    String getFirstProductUrl();

    String getBrandName();

    String getBrandUrl();

    @OrderSource
    int getOrderSource();

    List<String> getMoreImages();
}
