package com.prirofen.protocol.share;

/**
 * 分享类型
 */
public @interface EShareType {
}
