package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * A day on which a school live exists.
 */
@Keep
public class LiveLanribexSchoolDateEntity {
    public String day;
}
