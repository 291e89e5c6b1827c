/*
 * Message envelope with an id, a type code, and untyped body and ext.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.JSON;

@Keep
public class LiveIMAKCPayloadEntity {

    // 消息id
    public String messageId;
    public int type;
    public Object body;
    public Object ext;

    public String _getBodyString() {
        // A String is returned unchanged; any other value, null included, goes through
        // JSON.toJSONString.
        return body instanceof String ? (String) body : JSON.toJSONString(body);
    }

    public String _getExtString() {
        return ext instanceof String ? (String) ext : JSON.toJSONString(ext);
    }
}
