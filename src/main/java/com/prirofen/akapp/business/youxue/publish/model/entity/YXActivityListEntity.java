/*
 * Holds a list of activities.
 */
package com.prirofen.akapp.business.youxue.publish.model.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class YXActivityListEntity {

    /**
     * Starts as an empty list, so a newly constructed instance never holds null here.
     */
    public ArrayList<YXActivityEntity> activityList = new ArrayList<>();
}
