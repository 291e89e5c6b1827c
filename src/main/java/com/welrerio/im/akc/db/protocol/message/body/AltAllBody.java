/*
 * Body of an @-everyone message. Its description is the raw content, so it is null after the
 * no-argument constructor.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * @所有人消息
 */
@Keep
public class AltAllBody implements IBody, Serializable {
    public String content;

    public AltAllBody() {
    }

    public AltAllBody(String content) {
        this.content = content;
    }

    @Override
    public String getDescription() {
        return content;
    }
}
