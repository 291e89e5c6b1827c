/*
 * Custom-message payload with a click type, begin and end times and text content. Its preview text
 * is whatever content holds.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BizCallPersonBody implements IBizBody, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizCallPersonBody>>(){}.getType();

    public int clickType;
    public String beginTime;
    public String endTime;
    public String content;

    @Override
    public String getDescription() {
        return content;
    }
}
