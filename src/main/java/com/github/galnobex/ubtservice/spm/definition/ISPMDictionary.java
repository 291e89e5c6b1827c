/*
 * Shared string constants that implementing classes inherit: APP_ID, and a run of KEY_n constants
 * whose text is the decimal digits of n.
 */
package com.github.galnobex.ubtservice.spm.definition;

public interface ISPMDictionary {

    /**
     * APP_ID is the text "-1" rather than a number, so compare it as a string.
     */
    String APP_ID = "-1";

    /**
     * Each key's value is the digits of its own suffix, so KEY_7 is "7"; keep name and text
     * matching when adding keys.
     */
    String KEY_1 = "1";
    String KEY_2 = "2";
    String KEY_3 = "3";
    String KEY_4 = "4";
    String KEY_5 = "5";
    String KEY_6 = "6";
    String KEY_7 = "7";
    String KEY_8 = "8";
    String KEY_9 = "9";
    String KEY_10 = "10";
    String KEY_11 = "11";
    String KEY_12 = "12";
    String KEY_13 = "13";
    String KEY_14 = "14";
    String KEY_15 = "15";
    String KEY_16 = "16";
    String KEY_17 = "17";
    String KEY_18 = "18";
    String KEY_19 = "19";
    String KEY_20 = "20";
    String KEY_21 = "21";
    String KEY_22 = "22";
    String KEY_23 = "23";
    String KEY_24 = "24";
    String KEY_26 = "26";
    String KEY_27 = "27";
    String KEY_28 = "28";
    String KEY_29 = "29";
    String KEY_30 = "30";
    String KEY_31 = "31";
    String KEY_32 = "32";
    String KEY_33 = "33";
    String KEY_34 = "34";
    String KEY_35 = "35";
    String KEY_36 = "36";
    String KEY_37 = "37";
    String KEY_38 = "38";
    String KEY_39 = "39";
    String KEY_40 = "40";
    String KEY_41 = "41";
}
