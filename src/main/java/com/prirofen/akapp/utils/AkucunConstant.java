/*
 * Groups constant holders; the nested GuideIntentDef class declares no members.
 */
package com.prirofen.akapp.utils;

public class AkucunConstant {


    public static final class GuideIntentDef {
    }
}
