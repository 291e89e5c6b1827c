/*
 * Runs an Action, and when PropertyUtils.isProduct() is false, times it in wall-clock milliseconds
 * and logs the span at warn level. An exception from the action propagates before the log line, so
 * a failed run logs nothing.
 */
package com.github.galnobex.ubtservice.tools;

import com.github.galnobex.utils.PropertyUtils;
import com.github.galnobex.utils.kt.LoggerKt;

import io.reactivex.functions.Action;

public class MethodMeasureUtils {

    public static void submitMethod(Class<?> sourceClass, Action action) throws Exception {
        if (PropertyUtils.isProduct()) {
            action.run();
            return;
        }

        long start = System.currentTimeMillis();
        action.run();
        long stop = System.currentTimeMillis();

        LoggerKt.w("Method Measure: class:[" + sourceClass.getName() + "][" + (stop - start) + "]");


    }

    /**
     * Same as the Class overload but tagged with a free-text label, and the log also gives the
     * start time in epoch milliseconds.
     */
    public static void submitMethod(String sourceTag, Action action) throws Exception {
        if (PropertyUtils.isProduct()) {
            action.run();
            return;
        }

        long start = System.currentTimeMillis();
        action.run();
        long stop = System.currentTimeMillis();

        LoggerKt.w("Method Measure: source:[" + sourceTag + "]time[" + (stop - start) + "],start in [" + start + "]");

    }
}
