/*
 * Body parsed for type codes 15 and 16, linking a message to product and activity ids. Gson's
 * @SerializedName makes the JSON keys akcProductId and akcActivityId fill thirdProductCode and
 * activityId when Gson does the parsing.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveChatMessageTVProductTransBody {
    @SerializedName("akcProductId")
    public String thirdProductCode;                 // akcProductId，akc关联商品id
    @SerializedName("akcActivityId")
    public String activityId;                      // akcActivityId，akc关联活动id
    public String mshopProductId;                   // mshopProductId，mshop关联商品id
    public String mshopActivityId;                  // mshopActivityId，mshop关联活动id
    public String content;                          // content，消息内容

}
