package com.normenia.android.business.xiangdian_live.module.entrance.school.model;

import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;

import java.util.ArrayList;

/**
 * LiveLanribexSchoolModel fills schoolEntity only for type 0 rows, and title only for types 1 and 2.
 */
public class LiveLanribexSchoolItemEntity {

    public LiveSchoolEntity schoolEntity;
    /**
     * 0=直播item，1=空数据提示，2=标题，4=底部留白，7=分割线
     */
    public int itemType;

    public String title;

    public boolean isLeftColumn;

    public boolean hasBottom;

    public ArrayList<LiveDetailTagEntity> tagsList;
}
