/*
 * Legacy payload that carries only a robot session id. Its preview text is a fixed label whatever
 * the field holds.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 历史版本
 */
@Keep
public class BizOldBody implements IBizBody, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizOldBody>>(){}.getType();

    public String robotSessionId;

    @Override
    public String getDescription() {
        return "联系人工";
    }
}
