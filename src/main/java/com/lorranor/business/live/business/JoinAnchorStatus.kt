/*
 * Marker annotation for join-anchor status; it declares no parameters.
 */
package com.lorranor.business.live.business

/**
 * 连麦状态
 */
annotation class JoinAnchorStatus {
    companion object
}
