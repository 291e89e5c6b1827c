/*
 * Describes a configurable widget entry with title, subtitle, type, key, icon, sequence and
 * visibility; IWidgets names five type codes, 1 to 5, as an IntDef for lint checks.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Widgets implements Serializable {
    /**
     * flag = true lets lint accept these constants combined with bitwise OR as well as alone.
     */
    @IntDef(flag = true, value = {
            IWidgets.PICTURE,
            IWidgets.ALBUM,
            IWidgets.VIDEO,
            IWidgets.ORDER,
            IWidgets.PRODUCT,
    })
    public @interface IWidgets {
        int PICTURE = 1;
        int ALBUM = 2;

        //淘宝和小红书短视频（抖音短视频和正常短视频同一级，合添加成同一种，不做区分）
        int VIDEO = 3;

        //二级订单、三级订单
        int ORDER = 4;

        //商品
        int PRODUCT = 5;

    }
    public String title;
    public String subTitle;
    public int type;
    public String key;
    public String icon;
    public int sequence;
    /**
     * Defaults to true, so both constructors produce a visible widget.
     */
    public boolean visibility = true;

    public Widgets() {
    }

    /**
     * Leaves sequence at 0 and visibility true.
     */
    public Widgets(String title, String subTitle, int type, String key, String icon) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.key = key;
        this.icon = icon;
    }

    /**
     * String fields print in single quotes, so a null key prints as key='null'.
     */
    @Override
    public String toString() {
        return "Widgets{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", type=" + type +
                ", key='" + key + '\'' +
                ", icon='" + icon + '\'' +
                ", sequence=" + sequence +
                ", visibility=" + visibility +
                '}';
    }
}
