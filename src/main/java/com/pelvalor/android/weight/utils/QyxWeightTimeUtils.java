/*
 * Records the current wall-clock time in milliseconds when each instance is constructed.
 */
package com.pelvalor.android.weight.utils;

public class QyxWeightTimeUtils {
    long time;

    public QyxWeightTimeUtils(){
        time = System.currentTimeMillis();
    }

}
