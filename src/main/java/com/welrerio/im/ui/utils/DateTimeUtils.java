/*
 * Converts between date strings, Date, Calendar and millisecond or second timestamps, and builds
 * chat-style relative labels in Chinese. Each formatting method builds its own SimpleDateFormat in
 * the default locale and time zone, since that class is not thread-safe and no instance is shared.
 * The relative labels come from generateDateTimeString and generateFormatDate, which compare
 * formatted day strings for today and yesterday and then fall back to week or date forms. They
 * call getTimeSectionString and getWeekDateString for the period and weekday words. The only
 * shared state is the raw zone offset read at class load, which is used by the UTC conversion
 * pair.
 */
package com.welrerio.im.ui.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IMLogger;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期处理类
 * 
 */
public class DateTimeUtils {

  private static final String TAG = "DateTimeUtils";
  // 标准时间格式化
  private final static String _standardFormat = "yyyy-MM-dd HH:mm:ss";

  // 时间相关常量
  private static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;

  // 1900-01-01 与 1970-01-01 之间相差的秒数
  public static final long timeDifference = 2208988800L;

  /**
   * Raw offset of the default zone, read once when the class loads; getRawOffset leaves out
   * daylight saving, so the UTC conversions shift by the standard offset only, e.g. 28800000 ms in
   * a UTC+8 zone.
   */
  private static int _localTimeZoneOffsetInMilliseconds = TimeZone.getDefault().getRawOffset();

  /**
   * 将时间字符串转换为时间格式
   */
  public static Date covertStringToDate(String datetime) throws ParseException {
    return covertStringToDate(datetime, _standardFormat);
  }
  
  /**
   * 将时间字符串转换为时间格式
   */
  @SuppressLint("SimpleDateFormat")
  public static Date covertStringToDate(String datetime, String format)
      throws ParseException {

    // A new formatter per call avoids sharing a SimpleDateFormat across threads; it parses in the
    // default zone.
    SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
    Date result = null;
    // Null or empty input yields null instead of throwing; any other text that does not match the
    // pattern throws ParseException to the caller.
    if (TextUtils.isEmpty(datetime))
      result = null;
    else
      result = formatter.parse(datetime);

    return result;
  }

  public static String getCurrentDateStr() {
    SimpleDateFormat formatter = new SimpleDateFormat(_standardFormat,
            Locale.getDefault());
    long curDate = System.currentTimeMillis();
    // Format.format accepts the long as a Number, so no Date has to be built first.
    return formatter.format(curDate);
  }

  public static Calendar convertDateToCalendar(Date date) {
    // The calendar takes the default zone and locale, so field reads such as DAY_OF_WEEK further
    // down follow the device settings.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar;
  }
  
  /**
   * 将时间字符串转化为时间戳
   */
  public static long dateToTimes(String date) {
    // Empty input and any parse failure both return 0; the parse failure is logged first.
    if(TextUtils.isEmpty(date))
      return 0;

	  SimpleDateFormat sdf = new SimpleDateFormat(_standardFormat, Locale.getDefault());
	  long times = 0l;
	  try {
		  times = sdf.parse(date).getTime();
      } catch (ParseException e) {
          IMLogger.e(TAG, "dateToTimes", e);
	  }
	  return times;
  }

	/*******************************************************************
	 * timeToString功能： 将毫秒数转换为标准格式时间字符串 参数： time:long,毫秒数
	 * 所需类： SimpleDateFormat,Date
	 *******************************************************************/
	@SuppressLint("SimpleDateFormat")
	public static String timeToString(long time) {
		Date localTime = new Date(time);
		// Unlike the two-argument overload, a time of 0 here formats the epoch instead of
		// returning an empty string.
		SimpleDateFormat localDateFormat = new SimpleDateFormat(_standardFormat, Locale.getDefault());
		return localDateFormat.format(localTime);
	}

	public static Date convertUtcToLocal(Date utcTime) {
		// Adds the raw offset: with a UTC+8 zone, a Date at 00:00 UTC becomes one that reads 08:00
		// when printed as UTC.
		return new Date(utcTime.getTime() + _localTimeZoneOffsetInMilliseconds);
	}

	public static Date convertLocalToUtc(Date localTime) {
		return new Date(localTime.getTime() - _localTimeZoneOffsetInMilliseconds);
	}

	public static String getDateTimeString(Date dateTime) {
		return getDateTimeString(dateTime, _standardFormat);
	}

	public static String getDateTimeString(Date dateTime, String format) {
		return new SimpleDateFormat(format, Locale.getDefault()).format(dateTime);
	}

	public static long getDateDiffInDays(Date date1, Date date2) {
		// Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1;
		// the result is positive when date1 is later.
		return getDateDiffInMilliSeconds(date1, date2) / MILLISECONDS_PER_DAY;
	}
	
	/**
	 * 获取俩个时间的差值 毫秒为单位
	 */
	public static long getDateDiffInMilliSeconds(Date date1, Date date2) {
		Calendar c1 = convertDateToCalendar(date1);
		Calendar c2 = convertDateToCalendar(date2);

		// The result is date1 minus date2 in milliseconds, the same value the two Dates' own
		// getTime calls would give.
		return c1.getTimeInMillis() - c2.getTimeInMillis();
	}

	/*******************************************************************
	 * timeToString功能： 将毫秒数转换时间字符串 参数： time:long,毫秒数 foramt:String 输出格式
	 * 所需类： SimpleDateFormat,Date
	 *******************************************************************/
	@SuppressLint("SimpleDateFormat")
	public static String timeToString(long time, String foramt) {
		String strTime;
		// A zero time means no value and gives an empty string; a null or empty format falls back
		// to the standard pattern.
		if (time == 0) {
			strTime = "";
		} else {
			Date localTime = new Date(time);
			String localFormat = "yyyy-MM-dd HH:mm:ss";
			if(!TextUtils.isEmpty(foramt)) {
				localFormat = foramt;
			}
			SimpleDateFormat localDateFormat = new SimpleDateFormat(localFormat, Locale.getDefault());
			strTime = localDateFormat.format(localTime);
		}
		return strTime;
	}

	/**
	 * 时间戳转日期
	 */
	@SuppressLint("SimpleDateFormat")
	public static String timeStampToDate(String s) {
		// s holds seconds since the epoch and is multiplied by 1000, so "60" becomes 60000 ms; a
		// null or non-numeric s makes Long.parseLong throw NumberFormatException.
		String time;
		// 创建一个格式化日期对象
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd", Locale.getDefault());
		// 把时间戳转换成可读时间
		time = simpleDateFormat.format(new Date(Long.parseLong(s) * 1000));
		return time;

	}

	/**
	 * 时间戳转月日
	 */
	@SuppressLint("SimpleDateFormat")
	public static String timeStampToMonth(String s) {
		// Takes the same seconds input as timeStampToDate but prints only month and day, so the
		// year is dropped.
		String time;
		// 创建一个格式化日期对象
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
		// 把时间戳转换成可读时间
		time = simpleDateFormat.format(new Date(Long.parseLong(s) * 1000));
		return time;
	}

	/**
	 * 时间戳转时分
	 */
	@SuppressLint("SimpleDateFormat")
	public static String timeStampToSecond(String s) {
		String time;
		// hh is the 12-hour clock and the pattern has no AM/PM marker, so 09:15 and 21:15 both
		// print as 09:15.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
		time = simpleDateFormat.format(new Date(Long.parseLong(s) * 1000));
		return time;
	}

	/**
	 * 日期比较
	 * 
	 * @param date1
	 *            开始日期
	 * @param date2
	 *            后来时间
	 * @return date1早于date2则返回-1 或者 date1与date2相等则返回0 或者 date1晚于date2则返回1
	 */
	@SuppressLint("SimpleDateFormat")
	public static int compare_date(String date1, String date2) {
		// Minute precision: DateFormat.parse reads from the start and ignores trailing text, so
		// any seconds are dropped and 12:00:59 compares equal to 12:00:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		try {
			Date dt1 = sdf.parse(date1);
			Date dt2 = sdf.parse(date2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (ParseException e) {
            // A parse failure in either string is logged and then reported as 0, the same result
            // as two equal times.
            IMLogger.e(TAG, "compare_date", e);
        }
        return 0;
	}

	/**
	 * 将时间戳转换为日期
	 * 
	 * @param sec
	 *            秒数
	 * @return
     */
	public static Date covertServerSecondToDate(long sec) {
		// Subtracts the same 2208988800 seconds as timeDifference before converting to
		// milliseconds, so sec = 2208988860 gives a Date 60 seconds after the 1970 epoch.
		return new Date((sec - 2208988800L) * 1000);
	}

    /********************* 时间转换******************/

    public static Calendar getYesterdayCalendar() {
        // Steps back one calendar day and zeroes hour, minute and second; milliseconds keep their
        // current value, but the formatters here only print the result as yyyy/MM/dd, so that
        // leftover never reaches their labels.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static Calendar getFirstDayOfWeekCalendar() {
        Calendar calendar = Calendar.getInstance();
        //星期一是2，星期日是1
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        //默认大家一般都是以周一为一周的第一天
        week = week == 0 ? 7 : week;
        // Moves back to Monday. On a Wednesday DAY_OF_WEEK is 4, week is 3 and the add is -2; on a
        // Sunday week becomes 7 and the add is -6.
        calendar.add(Calendar.DATE, -week + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static String generateDateTimeString(Date date) {
        return generateDateTimeString(date, false);
    }

    public static String generateDateTimeString(Date date, boolean retainOriginal) {
        // Today and yesterday are detected by comparing yyyy/MM/dd strings, so they follow
        // calendar days in the default zone rather than 24-hour spans.
        Date now = new Date(System.currentTimeMillis());
        String dateText = DateTimeUtils.getDateTimeString(date, "yyyy/MM/dd");
        Calendar calendar = DateTimeUtils.convertDateToCalendar(date);
        if (DateTimeUtils.getDateTimeString(now, "yyyy/MM/dd").equals(dateText)) {
            // retainOriginal keeps a plain 24-hour time; otherwise the 12-hour time gets a period
            // word from the real hour, so 15:30 becomes 下午03:30.
            String displayFormat = retainOriginal ? "HH:mm" : "hh:mm";
            String string = DateTimeUtils.getDateTimeString(date, displayFormat);
            return !retainOriginal ? DateTimeUtils.getTimeSectionString(string, calendar) : string;
        } else if (DateTimeUtils.getDateTimeString(DateTimeUtils.getYesterdayCalendar().getTime(), "yyyy/MM/dd").equals(dateText)) {
            String displayFormat = retainOriginal ? "HH:mm" : "hh:mm";
            String string = DateTimeUtils.getDateTimeString(date, displayFormat);
            string = !retainOriginal ? DateTimeUtils.getTimeSectionString(string, calendar) : string;
            return "昨天" + " " + string;
        } else {
            // Beyond today and yesterday, anything later than this week's Monday at 00:00:00 shows
            // as a weekday name; earlier dates show yyyy/MM/dd if they are from another year, and
            // MM/dd HH:mm otherwise.
            if (date.getTime() > getFirstDayOfWeekCalendar().getTime().getTime()) {
                return DateTimeUtils.getWeekDateString(calendar);
            } else if (calendar.get(Calendar.YEAR) != DateTimeUtils.convertDateToCalendar(now).get(Calendar.YEAR)) {
                return dateText;
            } else {
                return DateTimeUtils.getDateTimeString(date, "MM/dd HH:mm");
            }
        }
    }

    public static String generateFormatDate(Date date) {
         Date now = new Date(System.currentTimeMillis());
        String dateText = DateTimeUtils.getDateTimeString(date, "yyyy/MM/dd");
        Calendar calendar = DateTimeUtils.convertDateToCalendar(date);
        if (DateTimeUtils.getDateTimeString(now, "yyyy/MM/dd").equals(dateText)) {
            // The pattern starts with a space, so 09:05 becomes 上午 09:05 once the period word is
            // prefixed.
            String string = DateTimeUtils.getDateTimeString(date, " HH:mm");
            return DateTimeUtils.getTimeSectionString(string, calendar);
        } else if (DateTimeUtils.getDateTimeString(DateTimeUtils.getYesterdayCalendar().getTime(), "yyyy/MM/dd").equals(dateText)) {
            return "昨天";
        } else if (matchWeekDate(date, now)) {
            return DateTimeUtils.getWeekDateString(calendar);
        }
        return dateText;
    }

    private static boolean matchWeekDate(Date past, Date now) {
        // A past date later than now gives a negative difference, so it also counts as a match.
        return (now.getTime() - past.getTime()) < 7 * MILLISECONDS_PER_DAY;
    }

    private static boolean matchDayDate(Date past, Date now) {
        // Applies the same span test as matchWeekDate, with one day in place of seven.
        return (now.getTime() - past.getTime()) < MILLISECONDS_PER_DAY;
    }
    private static String getTimeSectionString(String time, Calendar calendar) {
        String timeSection;
        // The period comes from the calendar's 24-hour field, not from the time string, so it
        // stays correct when that string uses the 12-hour clock: hours 0 to 3 map to 凌晨, 4 to 11
        // to 上午, 12 to 17 to 下午 and 18 to 23 to 晚上.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if(hour < 4){
            timeSection = MessageFormat.format("凌晨{0}", time);
        }
        else if(hour < 12) {
            timeSection = MessageFormat.format("上午{0}", time);
        } else if(hour < 18){
            timeSection = MessageFormat.format("下午{0}", time);
        }else{
            timeSection = MessageFormat.format("晚上{0}", time);
        }
        return timeSection;
    }

    public static String getWeekDateString(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a value outside that range returns
        // the empty string.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String result = "";
        switch (week) {
            case 1: {
                result ="星期日";
                break;
            }
            case 2: {
                result ="星期一";
                break;
            }
            case 3: {
                result ="星期二";
                break;
            }
            case 4: {
                result ="星期三";
                break;
            }
            case 5: {
                result = "星期四";
                break;
            }
            case 6: {
                result ="星期五";
                break;
            }
            case 7: {
                result ="星期六";
                break;
            }
        }
        return result;
    }


    //时间戳转换成字符窜
    public static String strToDate() {
        //要转换的时间戳
        Date date = new Date(System.currentTimeMillis());
        // Formats the current day as yyyy/MM/dd, the same form the relative-label methods use to
        // compare days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return sdf.format(date);

    }

    public static String dataFormat(int data){
        // The int is taken as milliseconds and only minutes and seconds are printed. In a zone
        // whose offset is a whole number of hours, 125000 gives 02:05, and an hour or more wraps,
        // so 3725000 also gives 02:05.
        Date date = new Date(data);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 是否是同一天
     * @param time1
     * @param time2
     * @return 同一天返回true，否则返回false
     */
    @SuppressWarnings("unused")
	public static boolean isSameDay(String time1,String time2){
    	// Empty input and unparseable text both return false rather than throwing an exception.
    	if(TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)){
    		return false;
    	}
    	try{
    		Calendar calendar1 = Calendar.getInstance();  
        	Calendar calendar2 = Calendar.getInstance();  
        	// This formatter is built without a Locale argument, so it uses the default locale
        	// implicitly.
        	SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        	
        	calendar1.setTime(ft.parse(time1));  
        	calendar2.setTime(ft.parse(time2)); 
        	
    		return isSameDay(calendar1, calendar2);
    	}catch(ParseException e){
    		e.printStackTrace();
    		return false;
    	}
    }
    	
    
    /**
     * 比较两个日期是否为同一天
     * @param time1
     * @param time2
     * @return
     */
    @SuppressWarnings("unused")
	public static boolean isSameDay(Calendar time1,Calendar time2 ){
    	// A null first calendar returns false. Otherwise era, year and day-of-year must all match,
    	// each read in its own calendar's zone, so Dec 31 and the following Jan 1 differ.
    	if(time1==null){
    		return false;
    	}
    	if((time1.get(Calendar.ERA)==time2.get(Calendar.ERA))
    			&&(time1.get(Calendar.YEAR)==time2.get(Calendar.YEAR))
    				&&(time1.get(Calendar.DAY_OF_YEAR)==time2.get(Calendar.DAY_OF_YEAR))){
    		return true;
    	}else{
    		return false;
    	}
    	
    }
}
