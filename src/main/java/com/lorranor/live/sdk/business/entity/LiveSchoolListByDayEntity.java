/*
 * All three lists start as empty ArrayLists, so they are non-null until something assigns null.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 学校直播首页：当日课程、精彩回放与分类标签
 */
@Keep
public class LiveSchoolListByDayEntity {
    public ArrayList<LiveSchoolEntity> dayList = new ArrayList<>();
    public ArrayList<LiveSchoolEntity> endList = new ArrayList<>();
    public ArrayList<LiveDetailTagEntity> tagsList = new ArrayList<>();
}
