/*
 * Contract for business payloads, each of which supplies the preview text that CustomBody shows
 * for its message.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import java.io.Serializable;

/**
 * 自定义消息的业务消息接口
 */
public interface IBizBody extends Serializable {

    String getDescription();

}
