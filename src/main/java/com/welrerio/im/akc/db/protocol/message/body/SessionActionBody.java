/*
 * Plain session action message whose preview is its content text, or null when content is unset.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SessionActionBody implements IBody, Serializable {

    public String content;

    public SessionActionBody() {
    }

    public SessionActionBody(String content) {
        this.content = content;
    }

    @Override
    public String getDescription() {
        return content;
    }
}
