/*
 * Builds the data behind the school live screen: a seven-day date strip centred on today, a lookup
 * of which days in a range have lives, and flat row lists for a day's courses, search results, tag
 * results and post-live recommendations. Network requests go through the LiveController singleton
 * and are delivered on the Android main thread. The two callback-style methods log in and retry
 * once when the server returns error code 777. Every list builder flattens courses into
 * LiveLanribexSchoolItemEntity rows through the shared assembleSchoolItemLive, and itemType picks
 * the layout of each row. Both date formatters are static and shared by all instances.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.net.util.MXNetRequestObserver;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveLanribexSchoolDateEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * lanribexDateFormat puts the date and the time on either side of '@', so splitting on '@' gives
 * an unpadded year-month-day part. todayStartTimeStamp and fillDateItemDataWithTimestamp rely on
 * that part, and serverDayDateFormat supplies the zero-padded form stored in each item.
 */
@SuppressLint("SimpleDateFormat")
public class LiveLanribexSchoolModel {

    /**
     * 日期处理格式
     */
    public static final SimpleDateFormat lanribexDateFormat = new SimpleDateFormat("yyyy-M-d@HH-mm-ss");
    /**
     * 日期上报后台服务器格式
     */
    public static final SimpleDateFormat serverDayDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 首页日期控件中，日期总条目数（必须为单数，因为今天需要处于中间）
     */
    private static final int DATE_TOP_ITEM = 7;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the order must start at Sunday: Calendar
     * returns 1 for Sunday and 7 for Saturday, which map to indexes 0 and 6.
     */
    private static final int[] WEEK_SHOT_NAMES = {
            R.string.live_short_sunday,
            R.string.live_short_monday,
            R.string.live_short_tuesday,
            R.string.live_short_wednesday,
            R.string.live_short_thursday,
            R.string.live_short_friday,
            R.string.live_short_saturday,
    };

    /**
     * 全局初始化默认数据
     * 
     * @return week list 数据
     */
    public ArrayList<LiveLanribexSchoolDateItemEntity> initLanribexSchoolDateList() {
        // Both loops use the rounded-down half, DATE_TOP_ITEM / 2. With 7 that is 3, giving three
        // past days, today at index 3, then three future days. An even value such as 8 would still
        // produce 4 + 1 + 4 = 9 entries.
        ArrayList<LiveLanribexSchoolDateItemEntity> weekList = new ArrayList<>();
        // Today's entry anchors every other timestamp. Its time is 00:00:01 local, or 0 if parsing
        // failed, in which case all seven days are counted from timestamp 0.
        LiveLanribexSchoolDateItemEntity today = fillDateItemDataWithTimestamp(todayStartTimeStamp(), true);
        // Only today starts chosen; the other entries keep the ObservableBoolean default of false,
        // so exactly one item is selected at first.
        today.chosen.set(true);
        for (int i = 0; i < DATE_TOP_ITEM / 2; i++) {
            // For i = 0, 1, 2 the offsets are 3, 2 and 1 days back, so entries run oldest to
            // newest. Steps are calendar days, so the local 00:00:01 time is kept.
            weekList.add(fillDateItemDataWithTimestamp(addDays(today.timeStamp, -(DATE_TOP_ITEM / 2 - i)), false));
        }

        // Appended after the past-day loop so that today lands at index DATE_TOP_ITEM / 2.
        weekList.add(today);

        // Offsets i + 1 give days +1, +2 and +3, continuing the ascending order.
        for (int i = 0; i < DATE_TOP_ITEM / 2; i++) {
            weekList.add(fillDateItemDataWithTimestamp(addDays(today.timeStamp, i + 1), false));
        }
        return weekList;
    }

    /**
     * Adds whole calendar days through a fresh Calendar in the default time zone. Negative values
     * move backwards, and month and year boundaries roll over; adding 1 to the last day of a month
     * gives the first day of the next month.
     */
    private long addDays(long timeStamp, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取今天零点时间戳
     * 
     * @return 时间戳
     */
    public long todayStartTimeStamp() {
        // Formats the current moment and keeps only the date part before '@', dropping the current
        // time of day.
        String todayStr = lanribexDateFormat.format(new Date()).split("@")[0];
        try {
            // Attaches a fixed time of 00:00:01, so the parsed result is one second past local
            // midnight, not exactly midnight.
            todayStr = todayStr + "@00-00-01";
            return lanribexDateFormat.parse(todayStr).getTime();
        } catch (ParseException e) {
            // On a parse failure this returns 0, which callers receive as an ordinary timestamp.
            return 0;
        }
    }

    /**
     * 填充日期Item数据
     * 
     * @param timeStamp 毫秒级时间戳
     * @param isToday   是否是今天
     * @return data
     */
    private LiveLanribexSchoolDateItemEntity fillDateItemDataWithTimestamp(long timeStamp, boolean isToday) {
        Date rawDate = new Date(timeStamp);
        LiveLanribexSchoolDateItemEntity model = new LiveLanribexSchoolDateItemEntity();
        model.timeStamp = timeStamp;
        // The stored date is zero-padded, so day 5 is written as '05'.
        model.date = serverDayDateFormat.format(rawDate);
        if (isToday) {
            // Today shows the localized 'today' string instead of its day number; the weekday is
            // still filled in below.
            model.dayOfMonth = Ctx.get().getString(R.string.live_short_today);
        } else {
            // Takes the third '-' part of the date before '@', which is unpadded: day 5 yields '5'
            // and day 25 yields '25'.
            model.dayOfMonth = lanribexDateFormat.format(rawDate).split("@")[0].split("-")[2];
        }
        model.today = isToday;
        model.dayOfWeek = dayOfWeek(model.timeStamp);
        return model;
    }

    /**
     * 获取时间戳对应的周数
     * 
     * @param timeStamp 时间戳
     * @return 星期数
     */
    private String dayOfWeek(long timeStamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(timeStamp));
            // DAY_OF_WEEK runs from 1 to 7 starting at Sunday, so week - 1 indexes WEEK_SHOT_NAMES
            // directly.
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            return Ctx.get().getString(WEEK_SHOT_NAMES[week - 1]);
        } catch (Exception e) {
            // Any exception while resolving the label yields an empty string instead of stopping
            // the date strip from being built.
            return "";
        }
    }

    /**
     * K12-查询起始天是否有直播标记
     * 
     * @param beginDate  起始天
     * @param endDate    结束天
     * @param loginParma 若需要则login，loginParam
     * @param callback   回调
     */
    public void querySomeDaysHasLive(long beginDate, long endDate, Map<String, Object> loginParma, @Nullable SSLiveCallback<List<LiveLanribexSchoolDateEntity>> callback) {
        // A null login map is replaced with an empty ArrayMap, so a later login call always
        // receives a map.
        if (loginParma == null) {
            loginParma = new ArrayMap<>();
        }

        // Copied into an effectively final local so that the anonymous observer and the login
        // lambda can capture it.
        final Map<String, Object> paramValue = loginParma;

        // The first attempt. A success is passed to the callback with code 200 and an empty
        // message; if callback is null the result is dropped.
        _querySomeDaysHasLive(beginDate, endDate)
                .safeSubscribe(new MXNetRequestObserver<List<LiveLanribexSchoolDateEntity>>() {
                    @Override
                    public void onSuccess(@NonNull List<LiveLanribexSchoolDateEntity> datePageList) {
                        if (callback != null) {
                            callback.onResult(true, 200, "", datePageList);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, @NonNull String errorMsg) {
                        // Only error code 777 leads to a login followed by one retry of the same
                        // range; any other code goes straight to the callback. The retry does not
                        // check for 777 again, so a second 777 is reported as a failure.
                        if (errorCode == 777) {
                            SSLive.Companion.getSingleInstance().login(paramValue, (success, loginCode, loginMsg, userInfo) -> {
                                if (success) {
                                    // The callback receives whatever this retry returns, whether
                                    // success or failure.
                                    _querySomeDaysHasLive(beginDate, endDate)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .safeSubscribe(new MXNetRequestObserver<List<LiveLanribexSchoolDateEntity>>() {
                                                @Override
                                                public void onSuccess(@NonNull List<LiveLanribexSchoolDateEntity> datePageList) {
                                                    if (callback != null) {
                                                        callback.onResult(true, 200, "", datePageList);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(int errorCode, @NonNull String errorMsg) {
                                                    if (callback != null) {
                                                        callback.onResult(false, errorCode, errorMsg, null);
                                                    }
                                                }
                                            });
                                } else {
                                    // When login fails, the callback gets the first query's
                                    // errorCode and errorMsg, not loginCode or loginMsg.
                                    if (callback != null) {
                                        callback.onResult(false, errorCode, errorMsg, null);
                                    }
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.onResult(false, errorCode, errorMsg, null);
                            }

                        }
                    }
                });
    }

    /**
     * Wraps the LiveController range request and moves delivery to the main thread, so both
     * observers run their callbacks there.
     */
    private Observable<List<LiveLanribexSchoolDateEntity>> _querySomeDaysHasLive(long beginDate, long endDate) {
        return LiveController.getInstance()
                .lanribexSchoolLiveExistDatesNotPostTokenValid(beginDate, endDate)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按日期获取直播列表
     * 
     * @param date       日期
     * @param loginParma 若需要则login，loginParam
     * @param callback   回调
     */
    public void schoolListByDate(String date, Map<String, Object> loginParma, @Nullable SSLiveCallback<LiveSchoolHandledListByDayEntity> callback) {
        if (loginParma == null) {
            loginParma = new ArrayMap<>();
        }

        final Map<String, Object> paramValue = loginParma;
        // Follows the same login-and-retry-once flow as querySomeDaysHasLive, with the processed
        // day page as the result.
        _schoolListByDate(date)
                .safeSubscribe(new MXNetRequestObserver<LiveSchoolHandledListByDayEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveSchoolHandledListByDayEntity liveSchoolHandledListByDayEntity) {
                        if (callback != null) {
                            callback.onResult(true, 200, "", liveSchoolHandledListByDayEntity);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, @NonNull String errorMsg) {
                        if (errorCode == 777) {
                            SSLive.Companion.getSingleInstance().login(paramValue, (success, loginCode, loginMsg, userInfo) -> {
                                if (success) {
                                    _schoolListByDate(date)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .safeSubscribe(new MXNetRequestObserver<LiveSchoolHandledListByDayEntity>() {
                                                @Override
                                                public void onSuccess(@NonNull LiveSchoolHandledListByDayEntity liveSchoolHandledListByDayEntity) {
                                                    if (callback != null) {
                                                        callback.onResult(true, 200, "", liveSchoolHandledListByDayEntity);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(int errorCode, @NonNull String errorMsg) {
                                                    if (callback != null) {
                                                        callback.onResult(false, errorCode, errorMsg, null);
                                                    }
                                                }
                                            });
                                } else {
                                    // As in the range query, a failed login reports the query's
                                    // own error code and message.
                                    if (callback != null) {
                                        callback.onResult(false, errorCode, errorMsg, null);
                                    }
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.onResult(false, errorCode, errorMsg, null);
                            }
                        }
                    }
                });
    }

    private Observable<LiveSchoolHandledListByDayEntity> _schoolListByDate(String date) {
        // Maps the raw day page into a LiveSchoolHandledListByDayEntity: _handledList holds the
        // flattened rows, and the raw dayList, endList and tagsList are copied alongside.
        return LiveController.getInstance().schoolPageNotPostTokenValid(date)
                .map(pageEntity -> {
                    LiveSchoolHandledListByDayEntity handledEntity = new LiveSchoolHandledListByDayEntity();
                    List<LiveLanribexSchoolItemEntity> handledList = new ArrayList<>();

                    // Row parity offset for the daily list. Because (0 + 2) % 2 == 0, the first
                    // course goes in the left column, the second in the right, and so on.
                    int startIndex = 2;

                    // The row order is fixed: title, daily courses or a placeholder, divider,
                    // title, playback courses or a placeholder, then an optional spacer. For
                    // example, two daily courses and no playbacks give seven rows: title, course,
                    // course, divider, title, placeholder, spacer.
                    assembleSchoolItemTitle(handledList, Ctx.get().getString(R.string.live_school_daily_class_title));
                    assembleSchoolItemLive(handledList, pageEntity.dayList, Ctx.get().getString(R.string.live_school_no_living_class), true, startIndex);
                    assembleSchoolItemLine(handledList);
                    assembleSchoolItemTitle(handledList, Ctx.get().getString(R.string.live_wonderful_select_playback));
                    // The playback offset is 6 when there are no daily courses and 4 when there
                    // are some. Both are even, so in either case the first playback course is a
                    // left-column row.
                    assembleSchoolItemLive(handledList, pageEntity.endList,
                            Ctx.get().getString(R.string.live_school_no_course_review),
                            AkCollectionUtils.isEmpty(pageEntity.dayList) ? 6 : 4);
                    // 有"每日好课"或"精彩回放"时底部要留一段空白
                    if (!(AkCollectionUtils.isEmpty(pageEntity.dayList) && AkCollectionUtils.isEmpty(pageEntity.endList))) {
                        // When both lists are empty no spacer is added, and the list ends with
                        // five rows: title, placeholder, divider, title, placeholder.
                        LiveLanribexSchoolItemEntity item = new LiveLanribexSchoolItemEntity();
                        item.itemType = 4;
                        handledList.add(item);
                    }
                    // The output entity is filled only after every row is assembled, with one
                    // addAll per list.
                    handledEntity._handledList.addAll(handledList);
                    handledEntity.dayList.addAll(pageEntity.dayList);
                    handledEntity.endList.addAll(pageEntity.endList);
                    // Tags are copied only when the page has any.
                    if (!AkCollectionUtils.isEmpty(pageEntity.tagsList)) {
                        handledEntity.tagsList.addAll(pageEntity.tagsList);
                    }
                    return handledEntity;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Title rows are itemType 2 and carry only the title text.
     */
    private void assembleSchoolItemTitle(List<LiveLanribexSchoolItemEntity> targetList, String title) {
        LiveLanribexSchoolItemEntity item = new LiveLanribexSchoolItemEntity();
        item.itemType = 2;
        item.title = title;
        targetList.add(item);
    }

    /**
     * Divider rows are itemType 7 and carry no payload.
     */
    private void assembleSchoolItemLine(List<LiveLanribexSchoolItemEntity> targetList) {
        LiveLanribexSchoolItemEntity item = new LiveLanribexSchoolItemEntity();
        item.itemType = 7;
        targetList.add(item);
    }

    /**
     * Emits one itemType 0 row per course. When the list is empty it emits a single itemType 1
     * placeholder carrying placeholderTitle, and if the placeholder is also empty it adds nothing.
     */
    private void assembleSchoolItemLive(List<LiveLanribexSchoolItemEntity> targetList, List<LiveSchoolEntity> list, String placeholderTitle, boolean needBottom, int startIndex) {
        if (!AkCollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                LiveLanribexSchoolItemEntity item = new LiveLanribexSchoolItemEntity();
                item.schoolEntity = list.get(i);
                item.itemType = 0;
                // An even sum means a left-column row: with startIndex 0, items 0, 2 and 4 go left
                // and items 1, 3 and 5 go right.
                item.isLeftColumn = (i + startIndex) % 2 == 0;
                targetList.add(item);
            }
        } else if (!TextUtils.isEmpty(placeholderTitle)) {
            LiveLanribexSchoolItemEntity item = new LiveLanribexSchoolItemEntity();
            item.itemType = 1;
            item.title = placeholderTitle;
            targetList.add(item);
        }
    }

    /**
     * Overload that passes needBottom as false.
     */
    private void assembleSchoolItemLive(List<LiveLanribexSchoolItemEntity> targetList, List<LiveSchoolEntity> list, String placeholderTitle, int startIndex) {
        assembleSchoolItemLive(targetList, list, placeholderTitle, false, startIndex);
    }

    /**
     * k12-课程搜索课程列表接口
     * 
     * @param content 搜索内容
     * @param index   页码
     * @param size    页大小
     * @return 数据
     */
    public Observable<List<LiveLanribexSchoolItemEntity>> schoolListBySearch(String content, int index, int size) {
        // Each page of search results becomes plain itemType 0 rows that start in the left column.
        // An empty page gives an empty list, because no placeholder title is passed. content,
        // index and size are passed straight to LiveController.
        return LiveController.getInstance().schoolListBySearch(content, index, size)
                .map(liveSchoolEntities -> {
                    List<LiveLanribexSchoolItemEntity> handledList = new ArrayList<>();
                    assembleSchoolItemLive(handledList, liveSchoolEntities, null, 0);
                    return handledList;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * k12-获取标签列表接口
     * 
     * @param content 标签id字符串
     * @param index   页码
     * @param size    页大小
     * @return 数据
     */
    public Observable<List<LiveLanribexSchoolItemEntity>> schoolListByTag(String content, int index, int size) {
        // The same conversion as schoolListBySearch, applied to the tag request.
        return LiveController.getInstance().schoolListByTag(content, index, size)
                .map(liveSchoolEntities -> {
                    List<LiveLanribexSchoolItemEntity> handledList = new ArrayList<>();
                    assembleSchoolItemLive(handledList, liveSchoolEntities, null, 0);
                    return handledList;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * k12-获取课后推荐列表
     * 
     * @return 数据
     */
    public Observable<List<LiveLanribexSchoolItemEntity>> liveEndRecommend() {
        // The same conversion, applied to the post-live recommendation list, which takes no paging
        // arguments.
        return LiveController.getInstance().getSchoolLiveEndRecommendList()
                .map(liveSchoolEntities -> {
                    List<LiveLanribexSchoolItemEntity> handledList = new ArrayList<>();
                    assembleSchoolItemLive(handledList, liveSchoolEntities, null, 0);
                    return handledList;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
