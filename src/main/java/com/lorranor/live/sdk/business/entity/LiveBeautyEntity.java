/*
 * Four plain int fields with no range checks; any value is kept as given.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 美颜参数：style 为美颜风格，其余为 0 到 9000 的强度，推流时除以 1000
 */
@Keep
public class LiveBeautyEntity {
    public int style;
    public int beautyLevel;
    public int whiteningLevel;
    public int ruddyLevel;
}
