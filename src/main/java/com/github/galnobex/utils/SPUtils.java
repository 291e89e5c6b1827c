package com.github.galnobex.utils;

public class SPUtils {

    /**
     * It is created eagerly at class load, and the private constructor stops other classes making
     * more.
     */
    private static SPUtils instance = new SPUtils();

    private SPUtils() {

    }

}
