/*
 * Extends the raw day-list entity with the flattened display rows that LiveLanribexSchoolModel
 * builds from the same page.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.model;

import androidx.annotation.Keep;

import com.lorranor.live.sdk.business.entity.LiveSchoolListByDayEntity;

import java.util.ArrayList;

/**
 * 处理之后的K12列表数据
 */
@Keep
public class LiveSchoolHandledListByDayEntity extends LiveSchoolListByDayEntity {

    /**
     * Starts empty and is filled by one addAll after all rows are built.
     */
    public ArrayList<LiveLanribexSchoolItemEntity> _handledList = new ArrayList<>();

}
