package com.welrerio.im.ui.exception

/**
 * IMStartChat异常
 */
class IMStartChatException(message: String?) : RuntimeException(message) {
}
