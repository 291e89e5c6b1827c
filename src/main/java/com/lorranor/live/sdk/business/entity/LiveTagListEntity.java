/*
 * The tag list as an ArrayList field, null until assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 学校直播的分类标签
 */
@Keep
public class LiveTagListEntity {
    public ArrayList<LiveDetailTagEntity> tagList;
}
