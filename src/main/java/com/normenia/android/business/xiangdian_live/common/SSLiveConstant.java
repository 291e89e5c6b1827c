/*
 * Declares an annotation type with no elements, so it carries no values.
 */
package com.normenia.android.business.xiangdian_live.common;

public @interface SSLiveConstant {
}
