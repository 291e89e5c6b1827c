/*
 * Product card message with title, subtitle, description, image and link, described as "[商品信息]".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class GoodsBody implements IBody, Serializable {
    public String title;
    public String content;
    public String desc;
    public String image;
    /**
     * Read and written under the JSON key sub_title.
     */
    @SerializedName("sub_title")
    public String subtitle;
    public String url;

    @Override
    public String getDescription() {
        return "[商品信息]";
    }
}
