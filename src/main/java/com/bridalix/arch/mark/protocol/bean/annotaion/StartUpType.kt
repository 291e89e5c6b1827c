/*
 * Source-retention marker for startup type values; it adds no runtime check.
 */
package com.bridalix.arch.mark.protocol.bean.annotaion

@Retention(AnnotationRetention.SOURCE)
annotation class StartUpType{
    companion object
}
