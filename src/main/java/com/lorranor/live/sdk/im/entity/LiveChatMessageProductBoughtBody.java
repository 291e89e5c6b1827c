package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 11. quantity stays 0 when the key is missing.
 */
@Keep
public class LiveChatMessageProductBoughtBody {

    public String buyerName;              // 购买者昵称
    public String avatar;             // 头像
    public String productTitle;      // string 	否    	            商品名
    public String imageUrl;      // string 	否    	            缩略图
    public String message;      // string 	否    	            默认提示语
    public String originNickName;      // string 	否    	       原始昵称
    public int quantity;
}
