/*
 * Body of a plain text message. The description is the content unchanged, or null if it was built
 * empty and content was never set.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 文本消息
 */
@Keep
public class TextBody implements IBody, Serializable {
    public String content;

    public TextBody() {
    }

    public TextBody(String content) {
        this.content = content;
    }

    @Override
    public String getDescription() {
        return content;
    }
}
