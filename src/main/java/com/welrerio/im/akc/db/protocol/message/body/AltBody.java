package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * @消息: the text and the ids of the users it reminds.
 */
@Keep
public class AltBody implements IBody, Serializable {
    public List<String> remindList;
    public String content;

    public AltBody() {
    }

    public AltBody(List<String> remindList, String content) {
        this.remindList = remindList;
        this.content = content;
    }

    @Override
    public String getDescription() {
        return content;
    }
}
