/*
 * Adds a reminder event to the device calendar through the CalendarContract content provider.
 * addCalendarEvent first finds or creates a local calendar under the app's fixed account name and
 * type, then inserts an event into it, and then adds an alert reminder for that event. Each step
 * stops with false or -1 when the provider returns nothing. Callers need the calendar read and
 * write permissions, or the provider calls throw.
 */
package com.prirofen.akapp.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminderUtils {

    /**
     * The account name and type identify this app's calendar. checkCalendarAccount filters on
     * both, so changing either one hides existing calendars and causes a new one to be created.
     */
    private static String CALENDARS_DISPLAY_NAME =  "sampleapp账户";
    private static String CALENDARS_ACCOUNT_NAME =  "calendar@sampleapp.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.sampleapp";
    private static String CALENDARS_NAME = "sampleapp";

    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    /**
     * @return 成功则返回账户id，否则返回-1
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        // Any id of zero or more counts as found.
        if( oldId >= 0 ){
            return oldId;
        }else{
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // The query returns the id of the app account's calendar just added.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否已经添加了日历账户
     * @param context 上下文
     * @return 获取查询日历帐户的id，没有为-1
     */
    private static int checkCalendarAccount(Context context) {
  
        // Lists only the calendars that belong to the app account.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                        + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            // 存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户，账户创建了才能创建日历事件
     * @param context 上下文
     * @return 返回日历账户的id，失败为-1
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        // The calendar is made visible, owned by its account and synced, so that it appears in
        // calendar apps and its events can be edited there.
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The provider accepts inserts into the calendars table only from a sync adapter, so the
        // URI carries the sync-adapter flag together with the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,"true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }


    /**
     * 添加日历事件
     * @param context 上下文
     * @param title 日历事件的标题
     * @param description 日历事件的描述
     * @param beginTime 日历事件开始的时间
     * @param endTime 日历事件的结束时间
     * @return true 添加成功，fasle 添加失败
     */
    public static boolean addCalendarEvent(Context context, String title, String description,
                                           long beginTime, long endTime) {
        if (context == null) {
            return false;
        }
        // 获取日历账户的id
        int calId = checkAndAddCalendarAccount(context);
        if ( calId < 0 ) {
            return false;
        }

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(beginTime);
        // Passing the time through Calendar returns the same milliseconds, so start always equals
        // beginTime.
        long start = mCalendar.getTime().getTime();


        ContentValues event_value = new ContentValues();
        event_value.put(CalendarContract.Events.TITLE, title);
        event_value.put(CalendarContract.Events.DESCRIPTION, description);
        event_value.put(CalendarContract.Events.CALENDAR_ID, calId);
        event_value.put(CalendarContract.Events.DTSTART, start);
        // endTime is stored as given. Both times are epoch milliseconds.
        event_value.put(CalendarContract.Events.DTEND, endTime);
        event_value.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event's time zone is fixed here, unlike the calendar's zone, which takes the device
        // default.
        event_value.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event_value);
        if (newEvent == null) {
            return false;
        }

        ContentValues reminder_value = new ContentValues();
        // parseId reads the numeric id at the end of the new event's URI.
        reminder_value.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // Zero minutes means the alert fires at the moment the event starts.
        reminder_value.put(CalendarContract.Reminders.MINUTES, 0);
        reminder_value.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri newReminder = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), reminder_value);
        // If the reminder insert fails, the event stays in the calendar without a reminder, yet
        // the method still returns false.
        if (newReminder == null) {
            return false;
        }
        return true;
    }
}
