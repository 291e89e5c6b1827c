/*
 * Order card message with title, subtitle, description, image, content and link, described as
 * "[订单信息]".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class OrderBody implements IBody, Serializable {
    public String title;
    /**
     * Mapped to the JSON key sub_title.
     */
    @SerializedName("sub_title")
    public String subTitle;
    public String desc;
    public String image;
    public String content;
    public String url;

    @Override
    public String getDescription() {
        return "[订单信息]";
    }
}
