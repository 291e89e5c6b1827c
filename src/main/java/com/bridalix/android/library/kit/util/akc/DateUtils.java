/*
 * Formats millisecond timestamps into display strings through shared static SimpleDateFormat
 * instances, one per pattern. The shown methods wrap the millis in a Date and pass it to the
 * formatter for their pattern, and isSameDay compares calendar fields instead. Most formatters use
 * the device's default locale. A few fix English so month names stay English, and one fixes the
 * Chinese locale, whatever the device setting.
 */
package com.bridalix.android.library.kit.util.akc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 日期时间工具
 */
public class DateUtils {
    /**
     * Full 24-hour timestamp with seconds; HH gives 00–23, so 14:30:05 stays 14:30:05 rather than
     * a 12-hour value.
     */
    private static SimpleDateFormat dateFormater = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());
    /**
     * Single M and d drop zero padding, so month 3 day 5 prints as 3-5 inside the year pattern,
     * unlike the padded yyyy-MM-dd above.
     */
    private static SimpleDateFormat simpleDateFormater4 = new SimpleDateFormat(
            "yyyy-M-d", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater2 = new SimpleDateFormat(
            "yyyy.MM.dd", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater3 = new SimpleDateFormat(
            "yyyy.MM.dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater5 = new SimpleDateFormat(
            "yyyy/MM/dd", Locale.getDefault());
    private static SimpleDateFormat textDateFormater = new SimpleDateFormat(
            "MM月dd日 HH:mm", Locale.getDefault());
    private static SimpleDateFormat dayFormater = new SimpleDateFormat(
            "dd", Locale.getDefault());
    private static SimpleDateFormat monthFormater = new SimpleDateFormat(
            "MM", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater = new SimpleDateFormat(
            "MM.dd", Locale.getDefault());
    private static SimpleDateFormat monthYearFormater = new SimpleDateFormat(
            "yyyy.MM", Locale.getDefault());
    private static SimpleDateFormat yearMonthDayFormater = new SimpleDateFormat(
            "yyyy年MM月dd日", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater1 = new SimpleDateFormat(
            "MM月dd日", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater2 = new SimpleDateFormat(
            "MM/dd", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater3 = new SimpleDateFormat(
            "dd/MM", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater4 = new SimpleDateFormat(
            "MM/dd日", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater5 = new SimpleDateFormat(
            "M-d", Locale.getDefault());
    private static SimpleDateFormat yearFormater = new SimpleDateFormat(
            "yyyy", Locale.getDefault());
    /**
     * MMM with Locale.ENGLISH yields a three-letter English month abbreviation on every device;
     * this pattern has no space before the day.
     */
    private static SimpleDateFormat workCreateFormater = new SimpleDateFormat(
            "MMMd.yyyy", Locale.ENGLISH);
    private static SimpleDateFormat threeMothYearFormater = new SimpleDateFormat(
            "MMM yyyy", Locale.ENGLISH);
    private static SimpleDateFormat forumCreateFormater = new SimpleDateFormat(
            "MMM d", Locale.ENGLISH);

    /**
     * Three spaces separate the date and time parts, and the locale is fixed to Chinese rather
     * than the device default.
     */
    private static SimpleDateFormat dailyFormater = new SimpleDateFormat("MM/dd   HH:mm", Locale.CHINA);
    private static SimpleDateFormat hourFormater = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Single H and two spaces: 9:05 prints as 9:05 here but as 09:05 under the HH patterns that
     * follow.
     */
    private static SimpleDateFormat chatTimeFormater = new SimpleDateFormat("yyyy-M-d  H:mm", Locale.getDefault());
    private static SimpleDateFormat chatTimeFormater1 = new SimpleDateFormat("yyyy/MM/d  H:mm", Locale.getDefault());
    private static SimpleDateFormat chatTimeFormaterHH = new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.getDefault());

    /**
     * Twelve names indexed 0 to 11, paired by position with the twelve day values in
     * constellationEdgeDay.
     */
    private static final String[] constellationArr = new String[]{"水瓶座",
            "双鱼座", "牡羊座",
            "金牛座", "双子座",
            "巨蟹座", "狮子座",
            "处女座", "天秤座",
            "天蝎座", "射手座", "魔羯座"};
    /**
     * One day-of-month value per index of constellationArr, so both arrays must keep the same
     * length and order.
     */
    private static final int[] constellationEdgeDay = new int[]{20, 19, 21,
            21, 21, 22,
            23, 23, 23,
            23, 22, 22};


    /**
     * Returns true when both instants fall on the same local day. For example, two instants one
     * minute apart that straddle local midnight give false, while instants 23 hours apart within
     * one day give true.
     */
    public static boolean isSameDay(long time1Mills, long time2Mills) {
        Date now = new Date(time1Mills);
        Date oldDate = new Date(time2Mills);
        // Calendar.getInstance uses the default time zone, so the answer depends on the device
        // zone, not on UTC.
        Calendar nowCalendar = Calendar.getInstance();
        Calendar oldCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        oldCalendar.setTime(oldDate);
        // DATE is the day of the month; year and month must also match, or the same day number in
        // different months would count as equal.
        return nowCalendar.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
                && nowCalendar.get(Calendar.DATE) == oldCalendar.get(Calendar.DATE);
    }

    public static String getFormatDateFromLong(long timeMills) {
        return dateFormater.format(new Date(timeMills));
    }

    /**
     * Month and day with Chinese unit characters plus 24-hour time; the year is omitted.
     */
    public static String cnMMddHHmm(long timeMills) {
        return textDateFormater.format(new Date(timeMills));
    }

    /**
     * Keeps only the 24-hour time of day; the date part of the timestamp is dropped.
     */
    public static String getHourFormatDateFromLong(long timeMills) {
        return hourFormater.format(new Date(timeMills));
    }

    /**
     * Date and 24-hour time, e.g. "2024.03.05 14:30".
     */
    public static String formatTime(long timeMills) {
        return simpleDateFormater3.format(new Date(timeMills));
    }
}
