/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvalor.android.weight.utils.baidumap;

public class BaiDuMapUtil {
}
