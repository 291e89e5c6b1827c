/*
 * Holds the media picker's settings as mutable fields with defaults. Count limits come in two
 * forms: a single maxSelectable, or separate image and video caps set together through
 * maxSelectablePerMediaType, which sets maxSelectable to -1. Once the per-type caps are set,
 * assigning maxSelectable throws, so the two forms cannot be mixed.
 */
package com.bridalix.arch.media.protocol.options

import android.content.pm.ActivityInfo
import com.bridalix.arch.media.protocol.listener.OnCheckedListener
import com.bridalix.arch.media.protocol.listener.OnSelectListener
import com.bridalix.arch.media.protocol.listener.OnSelectedListener

/**
 * 选择器参数
 *
 * 可配置选择媒体类型，展示方式，预览方式，最大选择数量，裁剪等
 */
class MXChooseOptions {

    /**
     * 可以选择的媒体类型
     */
    var mimeType = 2

    /**
     * 是否支持拍照
     */
    var capture = false

    /**
     * 视频封面模式
     */
    var posterOnly = false

    /**
     * 是否只包含单一一种媒体类型
     */
    val mediaTypeExclusive = false

    /**
     * 是否显示单一媒体类型
     */
    var showSingleMediaType = false

    /**
     * 选择结果回调
     */
    var onSelectedListener: OnSelectedListener? = null

    /**
     * 选择回调
     */
    var onSelectListener: OnSelectListener? = null

    /**
     * 原始图按钮监听
     */
    var onCheckedListener: OnCheckedListener? = null
        private set

    /**
     * 可以选择的最大媒体数量
     */
    var maxSelectable = 0
        set(value) {
            // Any positive per-type cap means maxSelectablePerMediaType has already run, and this
            // check keeps its -1 value from being overwritten.
            if (maxImageSelectable > 0 || maxVideoSelectable > 0) {
                throw IllegalStateException("已经设置了 maxImageSelectable 和 maxVideoSelectable")
            }
            field = value
        }

    /**
     * 多类型选择时可以选择的最大图片数量
     */
    var maxImageSelectable = 0
        /**
         * Only maxSelectablePerMediaType changes this, so once set it is always at least 1.
         */
        private set

    /**
     * 多类型选择时可以选择的最大视频数量
     */
    var maxVideoSelectable = 0
        /**
         * Follows the same rule as maxImageSelectable.
         */
        private set

    /**
     * 可选择视频的最大时长，单位 ms，超出时提示 videoMaxDurationTips
     */
    var videoMaxDurationMs = 30 * 1000L
    /**
     * This text is separate from videoMaxDurationMs (default 30 * 1000 = 30000 ms), so changing
     * the limit does not change the message.
     */
    var videoMaxDurationTips = "视频超过30s不可选择"

    /**
     * 每行数量
     */
    var spanCount = 4

    /**
     * 网格期望大小
     */
    var gridExpectedSize = 0

    /**
     * 缩放比例
     */
    var thumbnailScale = 0.85f

    /**
     * 屏幕方向
     */
    val orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * 原始图按钮显示控制
     */
    var originalable = true

    /**
     * 是否允许裁剪
     */
    var allowCrop = false

    var originalMaxSize = 20

    var showPreview = true
    var autoHideToolbar = false

    /**
     * 是否显示底部栏
     */
    var showBottomBar = true

    /**
     * 是否显示选择序号
     */
    var countable = false

    /**
     * 分别设置图片和视频的最大可选数量
     */
    fun maxSelectablePerMediaType(maxImageSelectable: Int, maxVideoSelectable: Int) {
        if (maxImageSelectable < 1 || maxVideoSelectable < 1) {
            throw IllegalArgumentException("最大可选值必须大于或等于 1")
        }
        // This must run before the two caps below, because the maxSelectable setter throws once
        // either cap is positive. For the same reason, calling this method a second time throws
        // IllegalStateException.
        this.maxSelectable = -1
        this.maxImageSelectable = maxImageSelectable
        this.maxVideoSelectable = maxVideoSelectable
    }

}
