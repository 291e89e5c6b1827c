/*
 * Outgoing message envelope with a type, a message id, an extension string and a map body,
 * converted to and from JSON with fastjson. Both the constructor and fromJson give it a random
 * UUID id when none is set.
 */
package com.welrerio.im.live.message.send;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.UUID;

@Keep
public class Payload {
    public int type;
    public String messageId;
    private String ext;
    private Map<String, Object> body;

    /**
     * An id that is missing or empty in the JSON is replaced with a fresh random UUID.
     */
    public static Payload fromJson(String json) {
        Payload payload = JSON.parseObject(json, Payload.class);
        if (TextUtils.isEmpty(payload.messageId)) {
            payload.messageId = UUID.randomUUID().toString();
        }
        return payload;
    }

    public Payload() {
        messageId = UUID.randomUUID().toString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Serializes any object to a JSON string and stores that as ext; the String overload stores
     * its text as is.
     */
    public void setExt(Object ext) {
        this.ext = JSON.toJSONString(ext);
    }

    public Map<String, Object> getBody() {
        return body;
    }

    /**
     * Converts the map body into tClass by serializing it to JSON and parsing it back, so map keys
     * are matched to tClass properties by name.
     */
    public <T> T getBody(Class<T> tClass) {
        String json = JSON.toJSONString(body);
        return JSON.parseObject(json, tClass);
    }

    public void setBody(Map<String, Object> body) {
        this.body = body;
    }

    public void setBody(Body body) {
        this.body = body.toMap();
    }
}
