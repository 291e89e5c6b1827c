/*
 * Creating an instance opens the private "IMX" shared preferences from the app context. The nested
 * holder keeps one instance, created when the holder is first accessed.
 */
package com.prirofen.akapp;

import android.content.Context;

/**
 * 
 *  IM撤回的帮助类
 */
public class IMRevertUtils {

    public IMRevertUtils() {
        AppContext.getInstance().getSharedPreferences("IMX", Context.MODE_PRIVATE);
    }

    private static class FixIMRevertUtilsInstanceHolder{
        private final static IMRevertUtils instance = new IMRevertUtils();
    }

}
