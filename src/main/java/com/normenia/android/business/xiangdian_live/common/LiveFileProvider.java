package com.normenia.android.business.xiangdian_live.common;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

/**
 * 直播组件的 FileProvider
 */
@Keep
public class LiveFileProvider extends FileProvider {
}
