/*
 * Pairs an image URL with a jump address. @Keep stops code shrinking from removing or renaming it.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.model;

import androidx.annotation.Keep;

@Keep
public class LiveLanribexSchoolHomeBannerEntity {

    /**
     * 图片URL
     */
    public String imgUrl;
    /**
     * 跳转地址
     */
    public String jumpUrl;

}
