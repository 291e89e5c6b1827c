/*
 * Holds build constants as non-final statics. DEBUG keeps Java's default of false, and TESTING is
 * unboxed from BuildConfig's Boolean when the class loads.
 */
package com.prirofen.akapp;

public class AppBuildInfo {

    public static int VERSION_CODE       = 79314;
    public static String VERSION_NAME    = "7.93.14";
    public static boolean DEBUG;
    public static boolean TESTING        = BuildConfig.TESTING;
    public static String APPLICATION_ID  = "com.prirofen.akapp";
    public static String BUILD_TYPE      = "release";
}
