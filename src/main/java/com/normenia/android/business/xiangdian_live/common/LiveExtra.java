/*
 * Declares an empty class with no fields or methods.
 */
package com.normenia.android.business.xiangdian_live.common;

public class LiveExtra {
}
