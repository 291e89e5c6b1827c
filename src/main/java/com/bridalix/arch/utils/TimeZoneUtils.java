/*
 * Checks whether the default zone's raw offset, which ignores daylight time, equals UTC+8.
 * transformTime shifts a date by the offset difference taken at that instant: UTC to GMT+08 adds
 * eight hours, and a null date gives null.
 */
package com.bridalix.arch.utils;

import java.util.Date;
import java.util.TimeZone;

public final class TimeZoneUtils {
    public static boolean isInEasternEightZones() {
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        Date finalDate = null;
        if (date != null) {
            int timeOffset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
            finalDate = new Date(date.getTime() - timeOffset);
        }
        return finalDate;
    }
}
