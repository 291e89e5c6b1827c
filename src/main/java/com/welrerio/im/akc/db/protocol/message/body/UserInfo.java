/*
 * Message body holding a name and code; its description is always an empty string.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserInfo implements Serializable, IBody {
    public String name;
    public String code;

    @Override
    public String getDescription() {
        return "";
    }
}
