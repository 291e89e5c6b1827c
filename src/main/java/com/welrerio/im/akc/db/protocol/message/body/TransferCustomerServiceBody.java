/*
 * Notice that a customer-service session moved from one agent or group to another. getContent
 * picks one of three sentences from the group fields and the agents' names and caches the result
 * in a field kept out of Gson; getDescription returns the same text. getExtraOf parses the ext
 * JSON string into any class on demand, and currentTransferType uses it to read the transfer type.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.welrerio.im.basic.protocol.IMLogger;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class TransferCustomerServiceBody implements IBody, Serializable {

    private static final String TAG = "TransferCustomerServiceBody";

    public String from;
    public String fromGroup;
    public String to;
    public String toGroup;
    public String uid;
    public String ext;

    public UserInfo fromInfo;
    public UserInfo toInfo;

    @Expose(serialize = false, deserialize = false)
    public String content;

    public TransferCustomerServiceBody() {

    }

    /**
     * Returns the name, which may be null, or an empty string when the info is null.
     */
    private String getCustomerServiceInfo(UserInfo customerServiceInfo) {
        if (customerServiceInfo != null) {
            return customerServiceInfo.name;
        }
        return "";
    }

    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        StringBuilder builder = new StringBuilder();
        // The same group compared ignoring case, e.g. fromGroup g1 and toGroup G1, gives the
        // sentence naming both agents. fromGroup must be non-null.
        if (fromGroup.equalsIgnoreCase(toGroup)) {
            builder.append("为了更好的为您服务,")
                .append("已由")
                .append(getCustomerServiceInfo(fromInfo)).append("转接至")
                .append(getCustomerServiceInfo(toInfo));
        }
        else if (to.equalsIgnoreCase(fromGroup)) {
            // Reached when to equals fromGroup ignoring case; only the new agent is named.
            builder.append("当前会话结束，已为您转接至")
                .append(getCustomerServiceInfo(toInfo));
        }
        else {
            builder.append("为了更好的为您服务，")
                .append("已由").append(getCustomerServiceInfo(fromInfo))
                .append("转接至").append(getCustomerServiceInfo(toInfo));
        }
        return content = builder.toString();
    }

    @Override
    public String getDescription() {
        return getContent();
    }

    /**
     * 获取执行转接的类型
     * @return 转接类型，<tt>null</tt>没有值
     * @see ExtraInfo#getTransferType()
     */
    @Nullable
    public Integer currentTransferType() {
        ExtraInfo extraInfo = getExtraOf(ExtraInfo.class);
        if (extraInfo != null) {
            return extraInfo.getTransferType();
        }
        return null;
    }

    /**
     * Builds a new Gson on each call. Returns null when ext is empty or parsing throws, and logs
     * the class name in the second case.
     */
    @Nullable
    public <T extends Object> T getExtraOf(Class<T> clazz) {
        try {
            if (!TextUtils.isEmpty(ext)) {
                Gson gson = new Gson();
                return gson.fromJson(ext, clazz);
            }
        }
        catch (Exception e) {
            IMLogger.e(TAG, "getExtraOf, class:"+ clazz.getName(), e);
        }
        return null;
    }
}
