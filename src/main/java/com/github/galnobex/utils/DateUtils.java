/*
 * Holds shared SimpleDateFormat instances for many date and time layouts, plus two twelve-entry
 * tables of zodiac sign names and day numbers. Each formatter is built once when the class loads
 * and then reused by every caller of that pattern. Several patterns carry Chinese literals, and a
 * few pin their locale instead of following the device.
 */
package com.github.galnobex.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    /**
     * Formatters built with Locale.getDefault() capture the device locale once at class load, so a
     * later change of locale does not reach these fields.
     */
    private static SimpleDateFormat dateFormater = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater4 = new SimpleDateFormat(
            "yyyy-M-d", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater2 = new SimpleDateFormat(
            "yyyy.MM.dd", Locale.getDefault());
    private static SimpleDateFormat simpleDateFormater3 = new SimpleDateFormat(
            "yyyy.MM.dd HH:mm", Locale.getDefault());
    /**
     * The Chinese 月, 日 and 年 literals here and below are printed as-is, whatever the locale.
     */
    private static SimpleDateFormat textDateFormater = new SimpleDateFormat("MM月dd日 HH:mm",
            Locale.getDefault());
    private static SimpleDateFormat dayFormater = new SimpleDateFormat("dd", Locale.getDefault());
    private static SimpleDateFormat monthFormater = new SimpleDateFormat("MM", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater = new SimpleDateFormat("MM.dd", Locale.getDefault());
    private static SimpleDateFormat monthYearFormater = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
    private static SimpleDateFormat yearMonthDayFormater = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater2 = new SimpleDateFormat("MM/dd", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater3 = new SimpleDateFormat("dd/MM", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater4 = new SimpleDateFormat("MM/dd日", Locale.getDefault());
    private static SimpleDateFormat monthDayFormater5 = new SimpleDateFormat("M-d", Locale.getDefault());
    private static SimpleDateFormat yearFormater = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * Pinned to Locale.CHINA, unlike its neighbours; the three spaces between date and time are
     * part of the output.
     */
    private static SimpleDateFormat dailyFormater = new SimpleDateFormat("MM/dd   HH:mm", Locale.CHINA);
    private static SimpleDateFormat hourFormater = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * The single-letter M, d and H print without zero padding, so a one-digit month or hour stays
     * one digit; two spaces separate the date from the time.
     */
    private static SimpleDateFormat chatTimeFormater = new SimpleDateFormat("yyyy-M-d  H:mm", Locale.getDefault());
    private static SimpleDateFormat chatTimeFormater1 = new SimpleDateFormat("yyyy/MM/d  H:mm", Locale.getDefault());
    /**
     * Locale.ENGLISH makes MMM an English month abbreviation on every device; MMMd puts no
     * separator between the month and the day.
     */
    private static SimpleDateFormat workCreateFormater = new SimpleDateFormat("MMMd.yyyy", Locale.ENGLISH);
    private static SimpleDateFormat threeMothYearFormater = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);

    private static SimpleDateFormat forumCreateFormater = new SimpleDateFormat("MMM d", Locale.ENGLISH);

    /**
     * Chinese names of the twelve zodiac signs, starting with Aquarius and ending with Capricorn.
     */
    private static final String[] constellationArr = {"水瓶座", "双鱼座", "牡羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * Twelve values between 19 and 23, the same count as constellationArr, so one index from 0 to
     * 11 addresses both arrays.
     */
    private static final int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22,
            22};

}
