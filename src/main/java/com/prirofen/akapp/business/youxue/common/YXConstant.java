/*
 * Groups study-tour annotation types, each with source retention only, so none of them survives
 * into compiled classes. As shown, none declares members or a list of allowed values.
 */
package com.prirofen.akapp.business.youxue.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YXConstant {
    // 游学状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface YouxueStatus {
    }

    // 发布模式
    @Retention(RetentionPolicy.SOURCE)
    public @interface PublishMode {
    }

    // 商品列表模式
    @Retention(RetentionPolicy.SOURCE)
    public @interface PdtListMode {
    }

    // "我的"页面item类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface MineItemType {
    }

    // 图片视频类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageVideoType {
    }


}
