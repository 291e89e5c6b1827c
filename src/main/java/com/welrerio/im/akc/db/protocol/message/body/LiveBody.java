/*
 * Live-stream activity card with title, subtitle, preview picture, logo, status and live id,
 * described as "[品牌活动]". The subtitle is accepted under either "subtitle" or "subTitle".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class LiveBody implements IBody, Serializable {
    /**
     * 标题
     */
    public String title;

    /**
     * 副标题
     */
    @SerializedName(value = "subtitle",alternate = "subTitle")
    public String subTitle;

    /**
     * 预览图
     */
    public String picture;
    public String logo;
    /**
     * 直播状态：0.预告 1.直播中 2.已结束
     */
    public String status;

    /**
     * 直播的ID
     */
    public String liveId;

    /**
     * Maps the status string "0", "1" or "2" to its label. Any other value, null included, gives
     * an empty string.
     */
    public String getStatueString() {
        if (TextUtils.equals(status, "0")) {
            return "预告";
        } else if (TextUtils.equals(status, "1")) {
            return "直播中";
        } else if (TextUtils.equals(status, "2")) {
            return "已结束";
        }
        return "";
    }

    @Override
    public String getDescription() {
        return "[品牌活动]";
    }
}
