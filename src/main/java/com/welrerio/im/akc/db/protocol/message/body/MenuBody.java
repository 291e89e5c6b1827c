package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单消息: a text and the options offered under it.
 */
@Keep
public class MenuBody implements IBody, Serializable {
    public String description;
    public List<MenuBodyOption> menuOptions;

    @Override
    public String getDescription() {
        return description;
    }
}
