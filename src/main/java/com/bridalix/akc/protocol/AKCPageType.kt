/*
 * Tags page types as ints: 0 opens as a native Rudolph route, 1 as Flutter and 2 as React Native.
 */
package com.bridalix.akc.protocol

@Retention(AnnotationRetention.BINARY)
annotation class AKCPageType {
    companion object {
        const val rudolph = 0 //安卓跳转的方式 url - /

        const val flutterActivity = 1 //flutter跳转方式

        const val rnActivity = 2 //RN跳转方式
    }
}
