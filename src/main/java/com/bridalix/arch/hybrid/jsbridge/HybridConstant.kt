/*
 * Groups empty nested objects under one class, giving namespaced names such as UI.LOADING; none
 * has members.
 */
package com.bridalix.arch.hybrid.jsbridge

class HybridConstant {

    object PAGE

    object INFO

    object SHARE

    //拍照相关
    object MEDIA

    //定位相关
    object LOCATION

    object UI {
        object LOADING

        object TITLE

    }

    object NAVIGATION_BAR

    object STATUS_BAR

    object NAVIGATOR

}
