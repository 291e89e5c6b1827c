/*
 * A plain holder of an image URL and a display name. @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.model;

import androidx.annotation.Keep;

@Keep
public class LiveLanribexSchoolHomeAtmosphereEntity {

    /**
     * 图片URL
     */
    public String imgUrl;
    /**
     * 名称
     */
    public String name;

}
