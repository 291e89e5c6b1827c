/*
 * One selectable menu entry: a jump type, its description, a keyword and a jump URL. Both toString
 * and getDescription return description.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import java.io.Serializable;

public class MenuBodyOption implements Serializable, IBody {
    /**
     * 跳转类型
     * 1：问题
     */
    public final static int OPTION_TYPE_QUESTION=1;
    /**
     * 跳转类型
     * 2：活动
     */
    public final static int OPTION_TYPE_ACTIVITY=2;
    /**
     * 跳转类型
     * 3：H5
     */
    public final static int OPTION_TYPE_H5 = 3;
    /**
     * 跳转类型
     * 4：联系人工客服
     */
    public final static int OPTION_TYPE_MANUAL_SERVICE=4;

    /**
     * 跳转类型
     */
    public int type;
    /**
     * 描述信息
     */
    public String description;
    /**
     * 关键词
     */
    public String keyword;

    public String jumpUrl;

    @Override
    public String toString(){
        return description;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
