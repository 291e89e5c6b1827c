/*
 * Marker annotation for activity list style values. It is kept only in source, so it is discarded
 * after compilation.
 */
package com.bridalix.akc.settings.protocol

/**
 * 营销活动列表样式配置：1： 横滑；2：竖列
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ActivityListStyle {
    companion object
}
