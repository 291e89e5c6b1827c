/*
 * Date and time helpers that parse and format with SimpleDateFormat, turn epoch-millisecond
 * timestamps into relative Chinese labels, and compare calendar dates in the device's default time
 * zone. Three thread-local formatters give each thread its own instance, but several methods apply
 * new patterns to the day formatter, so its pattern is state shared by later calls on that thread.
 * Day-level checks such as isToday and isYesterday use android.text.format.Time, and
 * friendly_time4 counts calendar days through getBetweenDay.
 */
package com.bridalix.arch.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class DateUtils {

    /**
     * One formatter per thread, created on first get, because a SimpleDateFormat instance must not
     * be used from two threads at once.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Pattern mutated by friendlyTime, friendlyTime6, getToday, transformTime and liveTime2; each
     * applies its own pattern before formatting.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormater3 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns null on a mismatch, e.g. "2024-01-05" fails for
     * lack of a time part.
     */
    public static Date toDate(String sdate) {
        return toDate(sdate, dateFormater.get());
    }

    public static Date toDate(String sdate, SimpleDateFormat dateFormater) {
        try {
            return dateFormater.parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * 显示详细时间
     *
     * @param msecond
     * @return
     */
    public static String friendly_time4(long msecond) {
        long nowTimeL = Calendar.getInstance().getTimeInMillis();

        String timeSp = "";
        // Zero is treated as an unset time.
        if (msecond == 0) {
            return "Unknown";
        }
        if (nowTimeL >= msecond) {
            // Counts calendar days, not 24-hour spans, so 23:50 yesterday against 00:10 today
            // gives 1 and "昨天".
            int days = getBetweenDay(msecond, nowTimeL);
            if (days == 0) {
                return "今天";
            }
            if (days == 1) {
                return "昨天";
            }
            if (days == 2) {
                return "前天" + " ";
            }
            if (days > 2) {
                return days + "天前";
            }
            return timeSp;
        } else {
            // For future times the arguments are swapped so the count is non-negative; e.g. two
            // dates ahead gives "后天 " with a trailing space.
            int days = getBetweenDay(nowTimeL, msecond);
            if (days == 0) {
                return "今天";
            }
            if (days == 1) {
                return "明天";
            }
            if (days == 2) {
                return "后天" + " ";
            }
            if (days > 2) {
                return days + "天后";
            }
            return timeSp;
        }

    }

    /**
     * 时间显示类似于微信格式
     */
    public static String friendlyTime(long timestamp) {
        // Zero returns an empty label.
        if (timestamp == 0) {
            return "";
        }
        String str = "";
        Date re_time = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sd = dateFormater2.get();
        if (isToday(re_time.getTime())) {
            // Whole hours elapsed since the timestamp, truncated, so 2 h 59 min gives 2.
            int hour = (int) ((calendar.getTimeInMillis() - re_time.getTime()) / (3600 * 1000));
            if (hour == 0) {
                // Under an hour shows minutes with a floor of 1, so 30 seconds ago reads "1分钟前".
                long diff = Math.max((calendar.getTimeInMillis() - re_time.getTime()) / 60000, 1);
                str = diff < 1 ? "刚刚" : Math.max((calendar.getTimeInMillis() - re_time.getTime()) / 60000, 1) + "分钟前";
            } else {
                str = hour + "小时前";
            }
        } else if (isYesterday(re_time.getTime())) {
            // The Chinese characters are not pattern letters and print literally; the pattern set
            // here stays on this thread's formatter.
            sd.applyPattern("昨天 HH:mm");
            str = sd.format(re_time);
        } else if (isCurrentYear(re_time.getTime())) {
            sd.applyPattern("MM-dd HH:mm");
            str = sd.format(re_time);
        } else {
            sd.applyPattern("yyyy-MM-dd HH:mm");
            str = sd.format(re_time);
        }
        return str;
    }

    /**
     * 时间显示类似于微信格式6
     */
    public static String friendlyTime6(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        String str = "";
        Date re_time = new Date(timestamp);
        SimpleDateFormat sd = dateFormater2.get();
        if (isToday(re_time.getTime())) {
            // Today uses the 12-hour field hh with a prefix chosen by isMorning, so 14:05 shows
            // "下午 02:05"; unlike friendlyTime there is no yesterday branch.
            sd.applyPattern(isMorning(re_time.getTime()) ? "上午 hh:mm" : "下午 hh:mm");
            str = sd.format(re_time);
        } else if (isCurrentYear(re_time.getTime())) {
            sd.applyPattern("MM-dd HH:mm");
            str = sd.format(re_time);
        } else {
            sd.applyPattern("yyyy-MM-dd HH:mm");
            str = sd.format(re_time);
        }
        return str;
    }

    public static boolean isMorning(long time) {
        boolean flag = false;
        Time t = new Time();
        t.set(time);
        // Local hours 0 through 11 count as morning.
        if (t.hour >= 0 && t.hour < 12) {
            flag = true;
        }
        return flag;
    }

    /**
     * Compares year, month and day of month of the given instant and of now, both in the default
     * zone.
     */
    public static boolean isToday(long when) {
        Time t = new Time();
        t.set(when);
        int thenYear = t.year;
        int thenMonth = t.month;
        int thenMonthDay = t.monthDay;
        t.set(System.currentTimeMillis());
        return (thenYear == t.year)
                && (thenMonth == t.month)
                && (thenMonthDay == t.monthDay);
    }

    /**
     * @param when
     * @return
     * @Title: isYesterday
     * @Description: 判断日期是否昨日
     */
    public static boolean isYesterday(long when) {
        // Compares against the local date one day before today.
        boolean flag = false;
        Time t = new Time();
        t.set(when);
        int thenYear = t.year;
        int thenMonth = t.month;
        int thenMonthDay = t.monthDay;
        t.set(System.currentTimeMillis());
        // normalize rolls day 0 back into the previous month, so on the 1st of January the target
        // becomes 31 December of the year before.
        t.monthDay -= 1;
        t.normalize(true);
        if ((thenYear == t.year)
                && (thenMonth == t.month)
                && (thenMonthDay == t.monthDay)
                ) {
            flag = true;
        }
        return flag;
    }

    /**
     * 是否明天
     *
     * @param when
     * @return
     */
    public static boolean isTomorrow(long when) {
        // Compares against the local date one day after today.
        boolean flag = false;
        Time t = new Time();
        t.set(when);
        Time currentTime = new Time();
        currentTime.set(System.currentTimeMillis());
        // normalize carries an overflow forward, so 31 December becomes 1 January of the next
        // year.
        currentTime.monthDay += 1;
        currentTime.normalize(true);
        int thenYear = t.year;
        int thenMonth = t.month;
        int thenMonthDay = t.monthDay;
        if ((thenYear == currentTime.year)
                && (thenMonth == currentTime.month)
                && (thenMonthDay == currentTime.monthDay)
                ) {
            flag = true;
        }
        return flag;
    }

    /**
     * @param when
     * @return
     * @Title: isCurrentYear
     * @Description: 判断日期是否当前年
     */
    public static boolean isCurrentYear(long when) {
        // Only the year is compared, in the default zone.
        Time t = new Time();
        t.set(when);
        int thenYear = t.year;
        t.set(System.currentTimeMillis());
        return (thenYear == t.year);
    }

    /**
     * 获取当天的时间, 格式 20131111
     *
     * @return
     */
    public static long getToday() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sd = dateFormater2.get();
        // The pattern is set again because earlier calls may have left another one on this shared
        // formatter.
        sd.applyPattern("yyyy-MM-dd");
        String today = sd.format(calendar.getTime()).replace("-", "");
        // Dashes are stripped and the digits read as a number, e.g. "2013-11-11" becomes 20131111.
        return Long.parseLong(today);
    }

    public static String timeStamp2Date(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        // A fresh formatter per call, so the shared thread-local ones are untouched.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String timeStamp2Date2Day(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String timeStamp2Date2Day2(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        //yyyy年MM月dd日
        DateFormat df1 = new SimpleDateFormat("yyyy");
        DateFormat df2 = new SimpleDateFormat("MM");
        DateFormat df3 = new SimpleDateFormat("dd");
        // Month and day stay zero-padded, e.g. January 5 gives "01月05日".
        String time = (df1.format(new Date(timestamp)) + "年"
                + df2.format(new Date(timestamp)) + "月"
                + df3.format(new Date(timestamp)) + "日");
        return time;
    }

    public static String timeStamp2Date2Day3(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        //yyyy/MM/dd
        DateFormat df1 = new SimpleDateFormat("yyyy");
        DateFormat df2 = new SimpleDateFormat("MM");
        DateFormat df3 = new SimpleDateFormat("dd");
        String time = (df1.format(new Date(timestamp)) + "/"
                + df2.format(new Date(timestamp)) + "/"
                + df3.format(new Date(timestamp)));
        return time;
    }

    public static String timeStamp2Date2Day5(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        //MM月dd日
        DateFormat df1 = new SimpleDateFormat("MM");
        DateFormat df2 = new SimpleDateFormat("dd");
        String time = (df1.format(new Date(timestamp)) + "月"
                + df2.format(new Date(timestamp)) + "日");
        return time;
    }

    public static long dateToTimeStamp(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Yields local midnight of that date; empty or unparseable text gives 0.
                return simpleDateFormat.parse(dateStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public static long dateToTimeStamp2(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Same as dateToTimeStamp but requires a time of day; a bare date fails and gives
                // 0.
                return simpleDateFormat.parse(dateStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public static String getIndexTime(int num) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // Shifts now by num months, negative for past months, and keeps only year and month.
        Date sDate = stepMonth(new Date(), num);
        return sdf.format(sDate);
    }

    public static Date stepMonth(Date source, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(source);
        // Calendar.add clamps the day, so 31 March plus one month gives 30 April.
        cal.add(Calendar.MONTH, month);
        return cal.getTime();
    }

    /**
     * 获取两个时间相隔多少天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int getBetweenDay(long date1, long date2) {
        Calendar cal1 = new GregorianCalendar();
        cal1.setTimeInMillis(date1);
        Calendar cal2 = new GregorianCalendar();
        cal2.setTimeInMillis(date2);
        // Day-of-year difference; across years the loop adds the full length of each year cal1
        // passes through. Example: 30 December of a 365-day year (day 364) to 2 January (day 2)
        // starts at -362 and ends at 3.
        int days = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + days);
        int y2 = cal2.get(Calendar.YEAR);
        if (cal1.get(Calendar.YEAR) != y2) {
            // The loop only steps cal1 forward a year at a time, so callers pass the earlier
            // instant first.
            do {
                days += cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
                cal1.add(Calendar.YEAR, 1);
            } while (cal1.get(Calendar.YEAR) != y2);
        }
        return days;
    }

    public static long getBetweenMinite(long date1, long date2) {
        // Whole minutes, truncated toward zero.
        return (date2 - date1) / 1000 / 60;
    }

    /**
     * 用于:直播间
     *
     * @param endtime
     * @param prefix
     * @return
     */
    public static String liveTimeDes(long endtime, String prefix) {
        // endtime is in epoch seconds, matching timeS.
        long timeS = (new Date().getTime() / 1000);
        boolean shouldShowTime = endtime > timeS;
        String liveTimeDes = null;
        if (shouldShowTime) {
            long subTime = endtime - timeS;
            // Under a day: one hour or more shows whole hours, less shows minutes with a floor of
            // 1.
            if (subTime < 60 * 60 * 24) {
                if (subTime >= 60 * 60) {
                    liveTimeDes = prefix + subTime / 60 / 60 + "小时";
                } else {
                    subTime = (subTime / 60);
                    if (subTime == 0) {
                        subTime++;
                    }
                    liveTimeDes = prefix + subTime + "分钟";
                }
            } else {
                long day = subTime / (24 * 60 * 60);
                long hour = (subTime % (24 * 60 * 60)) / (60 * 60);
                // Over a day, a remainder of six hours or more rounds the day count up; 1 day 7
                // hours gives "2天", 1 day 5 hours gives "1天".
                if (hour >= 6) {
                    day = day + 1;
                    liveTimeDes = prefix + day + "天";
                } else {
                    liveTimeDes = prefix + day + "天";
                }
            }
        } else {
            // An endtime at or before now gives the ended label and ignores prefix.
            liveTimeDes = "活动已经结束";
        }

        return liveTimeDes;
    }

    public static String transformTime(Date date) {
        SimpleDateFormat sd = dateFormater2.get();
        String str;
        if (isToday(date.getTime())) {
            // Patterns without letters print as literal text, so the formatter only outputs the
            // label.
            sd.applyPattern("今天");
            str = sd.format(date);
        } else if (isYesterday(date.getTime())) {
            sd.applyPattern("昨天");
            str = sd.format(date);
        } else {
            sd.applyPattern("yyyy年MM月dd日");
            str = sd.format(date);
        }
        return str;
    }

    public static String transformTime1(String time) {
        Date date;
        if (toDate(time) == null) {
            return "";
        }
        // Input is read as "yyyy-MM-dd HH:mm:ss"; when TimeZoneUtils reports a zone other than
        // UTC+8, the time goes through TimeZoneUtils.transformTime with GMT+08 as the source zone
        // and the default zone as the target.
        date = TimeZoneUtils.isInEasternEightZones() ? toDate(time) : TimeZoneUtils.transformTime(toDate(time), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        return transformTime(date);
    }

    public static String transformTime(long timeLong, String pattern) {
        Date date = new Date(timeLong);
        // A pattern SimpleDateFormat rejects throws IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(date);
    }

    public static String liveTime(long startTime) {
        return transformTime(startTime, "MM月dd日 HH:mm");
    }

    /**
     * 单品在购物车中即将开抢时间显示规则
     *
     * @param startTime
     * @return
     */
    public static String liveTime2(long startTime) {
        SimpleDateFormat sf = dateFormater2.get();
        String str;
        if (isToday(startTime)) {
            sf.applyPattern("今天HH:mm");
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
            // formatted directly.
            str = sf.format(startTime);
        } else if (isTomorrow(startTime)) {
            sf.applyPattern("明天HH:mm");
            str = sf.format(startTime);
        } else {
            sf.applyPattern("MM.dd HH:mm");
            str = sf.format(startTime);
        }
        return str;
    }


    /**
     * "yyyy-MM-dd" of a year, a 1-based month and a day; a day past the month's end rolls over,
     * so 2024, 1, 32 gives "2024-02-01".
     */
    public static String formatDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields so the date is midnight with no leftover milliseconds; the
        // month argument is 0-based, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * True when the first "yyyy-MM-dd" date is before the second, to the day.
     */
    public static boolean isBefore(String startDate, String endDate) {
        // True only when startDate is strictly earlier; if either string fails to parse,
        // isDateBigger gives false and this returns true.
        return !isDateBigger(endDate, startDate);
    }

    // start_time <= end_time
    public static boolean isDateBigger(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(startDate);
            dt2 = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // True when startDate is on or before endDate, so equal dates count; a parse failure gives
        // false.
        if (dt1.getTime() <= dt2.getTime()) {
            if (dt1.getTime() <= dt2.getTime()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isMonthBigger(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(startDate);
            dt2 = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Same rule at month level: "2024-03" against "2024-03" is true.
        if (dt1.getTime() <= dt2.getTime()) {
            if (dt1.getTime() <= dt2.getTime()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    public static boolean isEndDate(String beginDateStr, String endDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(beginDateStr);
            dt2 = sdf.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Strict: equal dates give false, as does a parse failure.
        if (dt1.getTime() < dt2.getTime()) {
            if (dt1.getTime() < dt2.getTime()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 判断是否是结束时间
     *
     * @param beginDateStr
     * @param endDateStr
     * @return
     */
    public static boolean compareDate(String beginDateStr, String endDateStr) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date endDate = null;
        Date beginDate = null;
        try {
            beginDate = df.parse(beginDateStr);
            endDate = df.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // True when the begin date is on or after the end date; a parse failure gives false.
        if (beginDate.getTime() >= endDate.getTime()) {
            return true;
        } else if (beginDate.getTime() <= endDate.getTime()) {
            return false;
        } else {
            return false;
        }
    }
}
