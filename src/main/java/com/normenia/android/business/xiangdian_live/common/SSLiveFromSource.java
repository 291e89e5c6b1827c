/*
 * Declares an empty interface with no methods or constants.
 */
package com.normenia.android.business.xiangdian_live.common;

public interface SSLiveFromSource {
}
