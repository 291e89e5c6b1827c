package com.pelvalor.android.weight.utils;

public class QWeightTime {
    /**
     * Age buckets from largest to smallest; ordinals run DAY=0 to JUST=3.
     */
    public enum TIMETYPE {
    	/**1 day Ago*/
        DAY,
        /**1 Hour Ago*/
        HOUR,
        /**1 Minute Ago*/
        MINUTE,
        /**1 seconde Ago*/
        JUST, 
        
	}
}
