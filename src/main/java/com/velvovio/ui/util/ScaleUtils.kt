package com.velvovio.ui.util

/**
 * @description 图片缩放工具类
 */

object ScaleUtils
