package com.normenia.android.business.xiangdian_live;

public final class BuildConfig {
}
