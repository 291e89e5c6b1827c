package com.bridalix.arch.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityUtils {

    /**
     * 起始一个Activity
     *
     * @param from   从哪个Activity开始启动
     * @param to     打开哪个Activity的Class
     * @param bundle Bundle
     * @param code   RequestCode
     */
    public static void startActivity(Activity from, Class<?> to, Bundle bundle, int code) {
        // Does nothing if either end is missing.
        if (to == null || from == null) {
            return;
        }
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // A negative code starts the Activity without a result; 0 or above uses
        // startActivityForResult. This is why the overloads pass -1 for a plain start.
        if (code < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, code);
        }
    }

    /**
     * 打开Activity
     *
     * @param from 从哪个Activity开始启动
     * @param to   打开哪个Activity的Class
     */
    public static void startActivity(Activity from, Class<?> to) {
        startActivity(from, to, null, -1);
    }

    /**
     * 打开Activity
     *
     * @param from 从哪个Activity开始启动
     * @param to   打开哪个Activity的Class
     */
    public static void startActivity(Activity from, Class<?> to, Bundle bundle) {
        startActivity(from, to, bundle, -1);
    }

    /**
     * 打开Activity
     *
     * @param from 从哪个Activity开始启动
     * @param to   打开哪个Activity的Class
     * @param code RequestCode
     */
    public static void startActivity(Activity from, Class<?> to, int code) {
        startActivity(from, to, null, code);
    }

}
