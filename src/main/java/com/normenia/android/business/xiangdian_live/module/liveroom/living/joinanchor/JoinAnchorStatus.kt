/*
 * Declares a marker annotation kept at runtime so reflection can read it; it carries no values.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor

@Retention(AnnotationRetention.RUNTIME)
annotation class JoinAnchorStatus {
    companion object
}
