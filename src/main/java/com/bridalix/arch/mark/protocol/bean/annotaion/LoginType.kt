/*
 * Source-retention marker for login type values; nothing of it remains at runtime.
 */
package com.bridalix.arch.mark.protocol.bean.annotaion

@Retention(AnnotationRetention.SOURCE)
annotation class LoginType{
    companion object
}
