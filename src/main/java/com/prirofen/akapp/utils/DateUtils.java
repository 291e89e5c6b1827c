/*
 * Converts between timestamps, date strings and display labels for dates and times. Most methods
 * take epoch milliseconds (formatCountdown takes seconds) and treat 0 as "no value", returning ""
 * or "Unknown". The chat and message formatters first decide with isToday, isYesterday, isTomorrow
 * and isSameYear, which compare calendar fields in the default time zone, and then format with a
 * per-thread SimpleDateFormat. The relative-day labels count calendar days with daysBetween.
 * formatAsLocalDate parses a plain date and moves it from UTC+8 to the device zone through
 * TimeZoneUtils before labelling it.
 */
package com.prirofen.akapp.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class DateUtils {
    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    // 存在多种日期格式，使用ThreadLocal保证SimpleDateFormat的线程安全性
    private static final ThreadLocal<SimpleDateFormat> defaultDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Fixing UTC means a "yyyy-MM-dd" string parses to midnight UTC, not local midnight,
            // so the resulting instant does not depend on the device zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    };

    /**
     * One instance per thread is reused by every display method, and each call changes its pattern
     * with applyPattern. A method must therefore apply its own pattern before formatting, because
     * the pattern left by the previous call on that thread is still in place.
     */
    private static final ThreadLocal<SimpleDateFormat> displayDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat();
        }
    };

    /**
     * Unlike defaultDateFormat, this parser uses the default time zone, so "yyyy-MM-dd HH:mm:ss"
     * strings are read as local wall-clock times.
     */
    private static final ThreadLocal<SimpleDateFormat> parseDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public DateUtils() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 解析默认日期格式
     * @param dateString 日期字符串
     * @return Date对象
     */
    public static Date parseDate(String dateString) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns null when the string does not match "yyyy-MM-dd"; callers such as
        // formatAsLocalDate check for that null.
        return parseDateWithFormat(dateString, defaultDateFormat.get());
    }

    /**
     * 使用指定格式解析日期
     * @param dateString 日期字符串
     * @param dateFormat 日期格式
     * @return Date对象
     */
    public static Date parseDateWithFormat(String dateString, SimpleDateFormat dateFormat) {
        Exist.started();
        try {
            // parse(String) matches from the start of the text and ignores anything after the
            // match, so "2000-01-01 extra" parses the same as "2000-01-01".
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            // 解析失败返回null
            return null;
        }
    }

    /**
     * 格式化聊天时间
     * @param dateString 日期字符串
     * @return 格式化后的时间字符串
     */
    public static String formatChatTimeFromString(String dateString) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // If the string does not match "yyyy-MM-dd HH:mm:ss", the ParseException is printed
            // and the method falls through to return "".
            Date date = parseDateFormat.get().parse(dateString);
            return formatChatTime(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取相对日期标签
     * @param pageTime 页面时间戳
     * @return 相对日期描述（今天、明天、昨天等）
     */
    public static String getRelativeDayLabel(long pageTime) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 0 is the "no time" sentinel, so it gets a placeholder instead of a label computed from
        // the epoch.
        if (pageTime == 0) {
            return "Unknown";
        }

        long current = Calendar.getInstance().getTimeInMillis();

        // The earlier instant is always passed first, so daysBetween runs from start to end and
        // yields a count of zero or more.
        if (current >= pageTime) {
            // 过去的时间
            int dayDiff = daysBetween(pageTime, current);
            // Counts calendar days in the local zone, not 24-hour spans. For example, 23:00
            // yesterday to 01:00 today is only 2 hours apart but gives 1, which is "昨天".
            if (dayDiff == 0) {
                return "今天";
            } else if (dayDiff == 1) {
                return "昨天";
            } else if (dayDiff == 2) {
                return "前天 ";
            } else if (dayDiff > 2) {
                return dayDiff + "天前";
            }
        } else {
            // 未来的时间
            int dayDiff = daysBetween(current, pageTime);
            // Mirrors the past branch: a later time on the same local day is still "今天", and the
            // next calendar day is "明天".
            if (dayDiff == 0) {
                return "今天";
            } else if (dayDiff == 1) {
                return "明天";
            } else if (dayDiff == 2) {
                return "后天 ";
            } else if (dayDiff > 2) {
                return dayDiff + "天后";
            }
        }

        return "";
    }

    /**
     * 获取未来日期标签
     * @param pageTime 页面时间戳
     * @return 未来日期描述
     */
    public static String getFutureDayLabel(long pageTime) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (pageTime == 0) {
            return "Unknown";
        }

        long current = Calendar.getInstance().getTimeInMillis();
        String str = "";

        // Times that are now or in the past produce "", and so do future times two or more days
        // ahead.
        if (current < pageTime) {
            int dayDiff = daysBetween(current, pageTime);
            if (dayDiff == 0) {
                str = "·今天";
            } else if (dayDiff == 1) {
                str = "·明天";
            }
        }

        return str;
    }

    /**
     * 格式化相对时间（如：刚刚、5分钟前、1小时前等）
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatRelativeTime(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (timestamp == 0) {
            return "";
        }

        Date messageDate = new Date(timestamp);
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dateFormat = displayDateFormat.get();
        String timeStr;

        // Only times on today's local date get a relative "ago" text. Other times show a clock
        // time with a date part whose detail depends on how far back they are.
        if (isToday(messageDate.getTime())) {
            // 今天的消息，显示相对时间
            int hour = (int) ((now.getTimeInMillis() - messageDate.getTime()) / (1000 * 60 * 60));

            // Elapsed time is truncated to whole hours. For example, 125 minutes ago gives hour 2,
            // which is "2小时前", while 59 minutes gives hour 0 and switches to minutes.
            if (hour == 0) {
                long minute = Math.max(((now.getTimeInMillis() - messageDate.getTime()) / 60000), 1);
                if (minute < 1) {
                    timeStr = "刚刚";
                } else {
                    // Minutes are floored at 1, so a message a few seconds old still reads "1分钟前".
                    timeStr = Math.max(((now.getTimeInMillis() - messageDate.getTime()) / 60000), 1) + "分钟前";
                }
            } else {
                timeStr = hour + "小时前";
            }
        } else if (isYesterday(messageDate.getTime())) {
            // 昨天的消息
            dateFormat.applyPattern("昨天 HH:mm");
            // "昨天" has no pattern letters and is not an ASCII letter, so SimpleDateFormat copies
            // it through as literal text before the time.
            timeStr = dateFormat.format(messageDate);
        } else if (isSameYear(messageDate.getTime())) {
            // 同一年的其他日期
            dateFormat.applyPattern("MM-dd HH:mm");
            timeStr = dateFormat.format(messageDate);
        } else {
            // 其他年份
            dateFormat.applyPattern("yyyy-MM-dd HH:mm");
            timeStr = dateFormat.format(messageDate);
        }

        return timeStr;
    }

    /**
     * 格式化聊天时间
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatChatTime(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (timestamp == 0) {
            return "";
        }

        Date messageDate = new Date(timestamp);
        SimpleDateFormat dateFormat = displayDateFormat.get();
        String timeStr;

        // The checks run in this order: today, yesterday, then same year. A message from the last
        // day of the previous year, viewed on the first day of a new year, therefore still gets
        // "昨天" rather than the full-year form.
        if (isToday(messageDate.getTime())) {
            // 今天的消息
            dateFormat.applyPattern(isMorning(messageDate.getTime()) ? "上午 hh:mm" : "下午 hh:mm");
            timeStr = dateFormat.format(messageDate);
        } else if (isYesterday(messageDate.getTime())) {
            // 昨天的消息
            dateFormat.applyPattern("昨天 HH:mm");
            timeStr = dateFormat.format(messageDate);
        } else if (isSameYear(messageDate.getTime())) {
            // 同一年的其他日期
            dateFormat.applyPattern("MM-dd HH:mm");
            timeStr = dateFormat.format(messageDate);
        } else {
            // 其他年份
            dateFormat.applyPattern("yyyy-MM-dd HH:mm");
            timeStr = dateFormat.format(messageDate);
        }

        return timeStr;
    }

    /**
     * 格式化消息时间
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatMessageTime(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (timestamp == 0) {
            return "";
        }

        Date messageDate = new Date(timestamp);
        SimpleDateFormat dateFormat = displayDateFormat.get();
        String timeStr;

        // Unlike formatChatTime, there is no yesterday branch, so yesterday's messages fall into
        // the "MM-dd HH:mm" form.
        if (isToday(messageDate.getTime())) {
            dateFormat.applyPattern(isMorning(messageDate.getTime()) ? "上午 hh:mm" : "下午 hh:mm");
            timeStr = dateFormat.format(messageDate);
        } else if (isSameYear(messageDate.getTime())) {
            dateFormat.applyPattern("MM-dd HH:mm");
            timeStr = dateFormat.format(messageDate);
        } else {
            dateFormat.applyPattern("yyyy-MM-dd HH:mm");
            timeStr = dateFormat.format(messageDate);
        }

        return timeStr;
    }

    /**
     * 判断是否为上午
     * @param timestamp 时间戳
     * @return 是否为上午
     */
    public static boolean isMorning(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Time time = new Time();
        time.set(timestamp);
        int hour = time.hour;
        // Time.hour is 0–23 in the default zone, so 00:00 through 11:59 count as morning.
        return hour >= 0 && hour < 12;
    }

    /**
     * 判断是否为今天
     * @param timestamp 时间戳
     * @return 是否为今天
     */
    public static boolean isToday(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Time time = new Time();
        time.set(timestamp);

        int year = time.year;
        int month = time.month;
        int day = time.monthDay;

        // The same Time object is reused for the current instant after the message's year, month
        // and day have been copied out.
        time.set(System.currentTimeMillis());
        return year == time.year && month == time.month && day == time.monthDay;
    }

    /**
     * 判断是否为昨天
     * @param timestamp 时间戳
     * @return 是否为昨天
     */
    public static boolean isYesterday(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Time time = new Time();
        time.set(timestamp);

        int year = time.year;
        int month = time.month;
        int day = time.monthDay;

        time.set(System.currentTimeMillis());
        time.monthDay -= 1;
        // normalize(true) rolls an out-of-range day back into a valid date. For example, day 0 of
        // a month becomes the last day of the previous month, and of the previous year in January,
        // so the comparison below works across month and year boundaries.
        time.normalize(true);
        return year == time.year && month == time.month && time.monthDay == day;
    }

    /**
     * 判断是否为明天
     * @param timestamp 时间戳
     * @return 是否为明天
     */
    public static boolean isTomorrow(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Time messageTime = new Time();
        messageTime.set(timestamp);

        Time now = new Time();
        now.set(System.currentTimeMillis());
        now.monthDay += 1;
        // Day 32 of a 31-day month, for example, normalizes to day 1 of the next month.
        now.normalize(true);

        return messageTime.year == now.year &&
               messageTime.month == now.month &&
               messageTime.monthDay == now.monthDay;
    }

    /**
     * 判断是否为同一年
     * @param timestamp 时间戳
     * @return 是否为同一年
     */
    public static boolean isSameYear(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Time time = new Time();
        time.set(timestamp);

        int year = time.year;
        time.set(System.currentTimeMillis());
        // Compares only the local-zone year of the timestamp with the current year.
        return year == time.year;
    }

    /**
     * 格式化日期时间（yyyy-MM-dd HH:mm:ss格式）
     * @param time 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatDateTime(long time) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (time == 0) {
            return "";
        }
        // A new formatter is created on each call, using the default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(time));
    }

    /**
     * 格式化日期（yyyy-MM-dd格式）
     * @param time 时间戳
     * @return 格式化后的日期字符串
     */
    public static String formatDate(long time) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (time == 0) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(time));
    }

    /**
     * 格式化中文日期（yyyy年MM月dd日格式）
     * @param time 时间戳
     * @return 格式化后的中文日期字符串
     */
    public static String formatChineseDate(long time) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (time == 0) {
            return "";
        }
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        // Each part is formatted separately and joined with the Chinese year, month and day
        // characters. For example, a time on 5 March gives "…年03月05日", with zero padding.
        return yearFormat.format(new Date(time)) + "年" +
               monthFormat.format(new Date(time)) + "月" +
               dayFormat.format(new Date(time)) + "日";
    }

    /**
     * 从字符串格式化中文日期
     * @param timeStr 日期字符串
     * @return 格式化后的中文日期字符串
     */
    public static String formatChineseDateFromString(String timeStr) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The 0 returned for an empty or unparseable string becomes "".
        long time = parseDateTimeToMillis(timeStr);
        if (time == 0) {
            return "";
        }
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        return yearFormat.format(new Date(time)) + "年" +
               monthFormat.format(new Date(time)) + "月" +
               dayFormat.format(new Date(time)) + "日";
    }

    /**
     * 格式化斜杠分隔的日期（yyyy/MM/dd格式）
     * @param time 时间戳
     * @return 格式化后的日期字符串
     */
    public static String formatSlashDate(long time) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (time == 0) {
            return "";
        }
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        return yearFormat.format(new Date(time)) + "/" +
               monthFormat.format(new Date(time)) + "/" +
               dayFormat.format(new Date(time));
    }

    /**
     * 格式化月日（MM月dd日格式）
     * @param time 时间戳
     * @return 格式化后的月日字符串
     */
    public static String formatMonthDay(long time) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (time == 0) {
            return "";
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        return monthFormat.format(new Date(time)) + "月" +
               dayFormat.format(new Date(time)) + "日";
    }

    /**
     * 格式化月日时分（MM月dd日 HH:mm格式）
     * @param time 时间戳
     * @return 格式化后的月日时分字符串
     */
    public static String formatMonthDayTime(long time) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (time == 0) {
            return "";
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
        // The output looks like "03月05日 14: 07", with a space after the colon as the concatenation
        // is written.
        return monthFormat.format(new Date(time)) + "月" +
               dayFormat.format(new Date(time)) + "日 " +
               hourFormat.format(new Date(time)) + ": " +
               minuteFormat.format(new Date(time));
    }

    /**
     * 格式化短日期时间（MM-dd HH:mm格式）
     * @param time 时间戳
     * @return 格式化后的短日期时间字符串
     */
    public static String formatShortDateTime(long time) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (time == 0) {
            return "";
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
        return monthFormat.format(new Date(time)) + "-" +
               dayFormat.format(new Date(time)) + " " +
               hourFormat.format(new Date(time)) + ": " +
               minuteFormat.format(new Date(time));
    }

    /**
     * 将日期字符串解析为毫秒时间戳（日期格式）
     * @param timeStr 日期字符串
     * @return 毫秒时间戳
     */
    public static long parseDateToMillis(String timeStr) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // TextUtils.isEmpty covers both null and "", and both map to the 0 sentinel.
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsed in the default time zone, so the result is local midnight of that day. A
            // ParseException is printed and also yields 0.
            return dateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 将日期时间字符串解析为毫秒时间戳
     * @param timeStr 日期时间字符串
     * @return 毫秒时间戳
     */
    public static long parseDateTimeToMillis(String timeStr) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The same 0 is returned for empty input and for text that does not match "yyyy-MM-dd
            // HH:mm:ss".
            return dateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 格式化年月偏移
     * @param monthOffset 月份偏移量
     * @return 格式化后的年月字符串
     */
    public static String formatYearMonthOffset(int monthOffset) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Date now = new Date();
        // The offset may be negative. For example, -1 gives the previous month, formatted as
        // "yyyy-MM".
        Date date = addMonths(now, monthOffset);
        return dateFormat.format(date);
    }

    /**
     * 在给定日期上增加指定月数
     * @param date 原始日期
     * @param months 要增加的月数
     * @return 增加月数后的日期
     */
    public static Date addMonths(Date date, int months) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add clamps the day of month. For example, the 31st plus one month in a 30-day
        // month lands on the 30th, and the year carries over when the month passes December or
        // January.
        cal.add(Calendar.MONTH, months);
        return cal.getTime();
    }

    /**
     * 计算两个时间戳之间的天数差
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     * @return 天数差
     */
    public static int daysBetween(long startTime, long endTime) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Calendar fromCalendar = new GregorianCalendar();
        fromCalendar.setTimeInMillis(startTime);

        Calendar toCalendar = new GregorianCalendar();
        toCalendar.setTimeInMillis(endTime);

        // Both calendars use the default zone, so this is a difference of local calendar days. For
        // example, day-of-year 360 in a 365-day year to day 3 of the next year starts at 3 − 360 =
        // −357.
        int days = toCalendar.get(Calendar.DAY_OF_YEAR) - fromCalendar.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + days);
        int toYear = toCalendar.get(Calendar.YEAR);

        // Adds the full length of each year crossed, using getActualMaximum so leap years count
        // 366. In the example, −357 + 365 gives 8. Callers in this class always pass startTime not
        // after endTime.
        if (fromCalendar.get(Calendar.YEAR) != toYear) {
            do {
                days += fromCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                fromCalendar.add(Calendar.YEAR, 1);
            } while (fromCalendar.get(Calendar.YEAR) != toYear);
        }

        return days;
    }

    /**
     * 计算两个时间戳之间的分钟差
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     * @return 分钟差
     */
    public static long minutesBetween(long startTime, long endTime) {
        Exist.started();
        // Integer division truncates toward zero. For example, 119,999 ms gives 1 minute, and a
        // negative span gives a negative count.
        return (endTime - startTime) / 1000 / 60;
    }

    /**
     * 格式化倒计时
     * @param time 时间戳（秒）
     * @param s 前缀字符串
     * @return 格式化后的倒计时字符串
     */
    public static String formatCountdown(long time, String s) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String time1 = "";
        // Both the argument and this value are in seconds, not milliseconds.
        long timeN = new Date().getTime() / 1000;
        if (time > timeN) {
            long stime = time - timeN;
            if (stime >= 86400) {
                long stimeTemp = stime / 86400;
                long stimeTempReset = stime % 86400;
                long sTempD = stimeTempReset / 3600;
                // Whole days are rounded up when the leftover part is 6 hours or more. For
                // example, 108,000 s is 1 day plus 6 h and gives "2天", while 90,000 s is 1 day
                // plus 1 h and gives "1天".
                if (sTempD >= 6) {
                    time1 = s + (stimeTemp + 1) + "天";
                } else {
                    time1 = s + stimeTemp + "天";
                }
            } else {
                if (stime >= 3600) {
                    time1 = s + (stime / 3600) + "小时";
                } else {
                    long stime2 = stime / 60;
                    // Under an hour the value is whole minutes floored at 1, so 30 s left shows
                    // "1分钟". Spans of 1 to 23 hours show truncated hours.
                    time1 = s + (stime2 == 0 ? (stime2 + 1) : stime2) + "分钟";
                }
            }
        } else {
            // A target time equal to now or already past gives this fixed text instead of a
            // countdown.
            time1 = "活动已经结束";
        }
        return time1;
    }

    /**
     * 格式化日期标签（今天、昨天等）
     * @param date Date对象
     * @return 格式化后的日期标签
     */
    public static String formatDateLabel(Date date) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SimpleDateFormat dateFormat = displayDateFormat.get();
        String dateString;

        // The patterns "今天" and "昨天" contain no pattern letters, so formatting returns just that
        // word. Older dates get the full Chinese year-month-day form.
        if (isToday(date.getTime())) {
            dateFormat.applyPattern("今天");
            dateString = dateFormat.format(date);
        } else if (isYesterday(date.getTime())) {
            dateFormat.applyPattern("昨天");
            dateString = dateFormat.format(date);
        } else {
            dateFormat.applyPattern("yyyy年MM月dd日");
            dateString = dateFormat.format(date);
        }

        return dateString;
    }

    /**
     * 根据时区将日期格式化为本地日期标签
     * @param dateString 日期字符串
     * @return 格式化后的本地日期标签
     */
    public static String formatAsLocalDate(String dateString) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Compares only raw offsets, so the device zone counts as matching when its standard
        // offset is +8 hours.
        boolean isSame = TimeZoneUtils.isBeijingTimeZone();
        Date dateObject;
        // An unparseable string returns "" before any conversion. The string is parsed again in
        // the branches below.
        if (parseDate(dateString) == null) {
            return "";
        }
        if (isSame) {
            dateObject = parseDate(dateString);
        } else {
            // Shifts the parsed instant by the difference between the UTC+8 offset and the
            // device-zone offset, and the result is then labelled by formatDateLabel.
            dateObject = TimeZoneUtils.convertTimeZone(parseDate(dateString), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        }
        return formatDateLabel(dateObject);
    }

    /**
     * 格式化时间戳为指定模式的字符串
     * @param timestamp 时间戳
     * @param pattern 日期格式模式
     * @return 格式化后的字符串
     */
    public static String formatWithPattern(long timestamp, String pattern) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Date messageDate = new Date(timestamp);
        // A new formatter is built for each call, so any pattern string can be used without
        // touching the shared per-thread instance.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(messageDate);
    }

    /**
     * 格式化月日时分（MM月dd日 HH:mm格式）
     * @param timestamp 时间戳
     * @return 格式化后的月日时分字符串
     */
    public static String formatMonthDayHourMinute(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return formatWithPattern(timestamp, "MM月dd日 HH:mm");
    }

    /**
     * Labels a time as "今天HH:mm", "明天HH:mm" or "MM.dd HH:mm", using the local-day checks and the
     * shared per-thread formatter.
     */
    public static String formatTodayTomorrowTime(long timestamp) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SimpleDateFormat dateFormat = displayDateFormat.get();
        String timeStr;

        if (isToday(timestamp)) {
            dateFormat.applyPattern("今天HH:mm");
            // The long is boxed and passed to DateFormat.format(Object), which accepts a Number
            // and treats it as epoch milliseconds.
            timeStr = dateFormat.format(timestamp);
        } else if (isTomorrow(timestamp)) {
            dateFormat.applyPattern("明天HH:mm");
            timeStr = dateFormat.format(timestamp);
        } else {
            dateFormat.applyPattern("MM.dd HH:mm");
            timeStr = dateFormat.format(timestamp);
        }

        return timeStr;
    }
}
