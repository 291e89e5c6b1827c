package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 卡片消息: a title, a description, a cover image and the link it opens.
 */
@Keep
public class CardBody implements IBody, Serializable {
    public String title;
    public String describe;
    public String cover;
    public String url;

    @Override
    public String getDescription() {
        return title;
    }
}
