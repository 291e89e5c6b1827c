/*
 * Title and body text of the pop-up, both null until assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 进入直播间时的弹窗提醒
 */
@Keep
public class LiveIntoPopWindowInfoEntity {
    public String title;
    public String content;
}
