package com.bridalix.arch.share.protocol.result

/**
 * <p>分享结果信息。</p>
 *
 */
object ShareResultMessage {

}
