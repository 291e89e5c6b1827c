package com.bridalix.arch.mark.protocol.bean.annotaion

/**
 * Names a screen for page tracking; read at run time from the activity or fragment class.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Page(val name: String = "", val code: String = "", val desc: String = "")
