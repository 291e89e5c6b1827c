/*
 * Groups marker annotation types that tag fields with the kind of value they hold, such as
 * LiveStatus on SchoolLivePosterInfoEntity.liveStatus. None of them declares members or allowed
 * values, so they check nothing on their own.
 */
package com.lorranor.live.sdk.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveConstant {
    /**
     * This annotation has no Retention, so Java's default CLASS retention applies: it is kept in
     * the class file but is not visible by reflection. Those marked SOURCE are dropped by the
     * compiler.
     */
    public @interface LiveStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveType {
    }

    public @interface LiveUserRole {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveChannel {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveXiangdianRole {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveSchoolTagKeys {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LotteryStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LotteryTaskType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveShareBizType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WelfareType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrCode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LotteryActivityStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Environment {
    }

    // 直播间接入方
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveAccessParty {
    }

    public @interface SharePermission {
    }

    /*  可用美颜模式  */
    public @interface LiveBeautyMode {
    }
}
