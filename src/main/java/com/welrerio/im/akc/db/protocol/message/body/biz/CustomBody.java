/*
 * Generic wrapper that pairs a bizType code with a typed payload, which Gson reads from either
 * bizBody or bizBodyVO. Its preview text comes from the payload if that implements IBizBody.
 * Otherwise it falls back to the base label.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CustomBody<T> extends CustomSimpleBody {

    public CustomBody() {
        super();
    }

    public CustomBody(int bizType, T bizBody) {
        super(bizType);
        this.bizBody = bizBody;
    }

    @SerializedName(value = "bizBody", alternate = "bizBodyVO")
    public T bizBody;

    @Override
    public String getDescription() {
        if (bizBody instanceof IBizBody) return ((IBizBody) bizBody).getDescription();
        return super.getDescription();
    }
}
