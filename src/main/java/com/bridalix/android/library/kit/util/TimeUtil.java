/*
 * Splits a millisecond duration into the day, hour, minute and second fields of a PeriodTime.
 */
package com.bridalix.android.library.kit.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

public class TimeUtil {

    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public static class SimpleDate{
    }

    public static class PeriodTime{
        public long day;
        public long hour;
        public long minute;
        public long second;
    }

    /**
     * Non-positive input returns all zeros. day counts whole days and hour counts total whole
     * hours including those days, while second is only the seconds within the current minute. For
     * example, 90,061,000 ms gives day 1, hour 25 and second 1.
     */
    public static PeriodTime millisecondToPeriodTime(long time){
        PeriodTime periodTime = new PeriodTime();
        if(time > 0){
            periodTime.day = time / (24 * 3600 * 1000);
            periodTime.hour = periodTime.day * 24 +((time % (24 * 3600 * 1000)) / (3600 * 1000));
            periodTime.minute = periodTime.day * 24 * 60 + (((time % (24 * 3600 * 1000)) % (3600 * 1000)) / (60 * 1000));
            periodTime.second = ((((time % (24 * 3600 * 1000)) % (3600 * 1000)) % (60 * 1000) ) / 1000);
        }

        return periodTime;
    }

}
