/*
 * Base custom-message body holding only the business type code, read from the JSON key bizType or
 * type. Its preview embeds that code, so type 7 gives '自定义消息(7)'. It serves as the fallback
 * preview when no typed payload supplies one.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CustomSimpleBody implements Serializable, IBody {

    public CustomSimpleBody() {
    }

    public CustomSimpleBody(@BizType int bizType) {
        this.bizType = bizType;
    }

    @BizType
    @SerializedName(value = "bizType", alternate = "type")
    public int bizType;

    @Override
    public String getDescription() {
        return "自定义消息(" + bizType + ")";
    }
}
