/*
 * Annotation for tip dialog operation types, kept at runtime; it declares no members, only an
 * empty companion.
 */
package com.bridalix.arch.dialog.interf

/**
 * 提示弹窗的操作类型
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TipsOptionType {
    companion object
}
