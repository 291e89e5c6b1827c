package com.bridalix.arch.channel.annotations

/** 端外事件调用api方法重载注解 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class MXChannel
