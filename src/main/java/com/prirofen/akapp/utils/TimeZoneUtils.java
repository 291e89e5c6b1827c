/*
 * Time-zone helpers. One checks whether the device's standard offset equals UTC+8. One shifts a
 * Date by the difference between two zones' offsets, which DateUtils.formatAsLocalDate uses. One
 * tests whether an "HH:mm" time falls between two other "HH:mm" times.
 */
package com.prirofen.akapp.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class TimeZoneUtils {
    public TimeZoneUtils() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    // 检查本地时区是否为+08
    public static boolean isBeijingTimeZone() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getRawOffset ignores daylight saving, so only the standard offset is compared.
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    // 将日期从一个时区转换到另一个时区
    public static Date convertTimeZone(Date date, TimeZone fromTimeZone, TimeZone toTimeZone) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (date == null) {
            return null;
        }
        // 计算日期在两个时区之间的差异
        int offset = fromTimeZone.getOffset(date.getTime()) - toTimeZone.getOffset(date.getTime());
        // Returns a new Date moved so that its wall-clock time in toTimeZone matches the original
        // wall-clock time in fromTimeZone.
        return new Date(date.getTime() - offset);
    }

    /* 判断是否在时间区间内
     */
    public static boolean isTimeInRange(String currentTimeStr, String startTimeStr, String endTimeStr) throws Exception {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.e("time",currentTimeStr + "  " + startTimeStr + "   " + endTimeStr);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // All three strings are parsed as times on the same base day in the default zone, so only
        // their times of day are compared. Text that does not match "HH:mm" throws ParseException
        // to the caller.
        Date currentTime = sdf.parse(currentTimeStr);
        Date startTime = sdf.parse(startTimeStr);
        Date endTime = sdf.parse(endTimeStr);
        long currentMillis = currentTime.getTime();
        long startMillis = startTime.getTime();
        long endMillis = endTime.getTime();
        // Both ends are inclusive, and the comparison is plain numeric, so startTimeStr must not
        // be later than endTimeStr for any time to match.
        return currentMillis >= startMillis && currentMillis <= endMillis;
    }

}
