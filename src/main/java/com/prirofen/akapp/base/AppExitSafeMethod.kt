package com.prirofen.akapp.base

/**
 * 标记为 App 退出安全检查
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AppExitSafeMethod(val value: String = "")
