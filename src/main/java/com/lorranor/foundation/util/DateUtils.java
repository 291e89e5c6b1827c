/*
 * Date and duration formatting helpers built on SimpleDateFormat, which formats in the device's
 * default time zone. Some methods use shared static formatters, others create a fresh one with the
 * default locale on each call. A Gregorian leap-year test is included.
 */
package com.lorranor.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final SimpleDateFormat sdf_yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat sdf_yyyy_MM_dd_point = new SimpleDateFormat("yyyy.M.dd");
    private static final SimpleDateFormat sdf_yyyy_MM_dd_HH_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat sdf_MM_dd_cn = new SimpleDateFormat("MM月dd日");
    private static final SimpleDateFormat sdf_MM_dd_cn2 = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat sdf_MM_dd_cn3 = new SimpleDateFormat("MM.dd");
    private static final SimpleDateFormat sdf_MM_dd_HH_mm_cn = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat sdf_MM_dd_HH_mm_cn2 = new SimpleDateFormat("MM/dd HH:mm");

    private static final SimpleDateFormat HH_mm_ss = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat sdf_hh_mm = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static String yyMMddHHmm(long mills){
        Date date = new Date(mills);
        SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    public static String to_yyyy_MM_dd_HH_mm(long mills) {
        return sdf_yyyy_MM_dd_HH_mm.format(new Date(mills));
    }

    /**
     * @param ms 输入的毫秒
     * @return 时：分：秒
     */
    public static String getPeriodHMS(long ms) {
        if (ms <= 0) {
            return "0:0:0";
        }
        // Fields are not zero-padded: 3725000 ms gives s = 3725, H = 1, M = 2, S = 5 and the
        // string "1:2:5". Zero or negative input returns "0:0:0".
        int s = (int) (ms / 1000);
        int H = s / 3600;
        int M = (s % 3600) / 60;
        int S = s % 60;
        return String.format(Locale.getDefault(), "%d:%d:%d", H, M, S);
    }

    /**
     * The argument is read as milliseconds since the epoch, so 0 is midnight UTC shown in local
     * time.
     */
    public static String getHourFormatDateFromInt(long timeout) {
        Date date = new Date(timeout);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(date);
    }

    public static String getDailyFormatDateFromInt(long timeout) {
        Date date = new Date(timeout);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    public static boolean isLeapYear(int year) {
        // A year is a leap year if divisible by 4 but not by 100, or divisible by 400: 2024 and
        // 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }
}
