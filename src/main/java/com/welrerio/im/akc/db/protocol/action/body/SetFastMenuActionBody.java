/*
 * Action body holding a menu title, content and a boolean status; getDescription returns an empty
 * string.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

public class SetFastMenuActionBody implements IBody {
    public String content;
    public String title;
    public boolean status;

    public SetFastMenuActionBody() {
    }

    public String getDescription() {
        return "";
    }
}
