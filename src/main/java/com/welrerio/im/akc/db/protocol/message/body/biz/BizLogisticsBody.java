/*
 * Logistics payload for a custom message. A DeliveryDetail holds the carrier name and tracking
 * number, two order numbers and a list of Trace entries, each pairing a status text with a time.
 * The preview text is a fixed label that does not depend on the data.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
@Keep
public class BizLogisticsBody implements IBizBody, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizLogisticsBody>>(){}.getType();

    public DeliveryDetail deliveryDetail;

    @Override
    public String getDescription() {
        return "[物流信息]";
    }

    @Keep
    public static class Trace implements Serializable {

        /** 状态 */
        public String content;

        /** 时间 */
        public String time;
    }

    @Keep
    public static class DeliveryDetail implements Serializable {
        public String expressName; //快递公司名称
        public String expressNo; //物流编号

        /**
         * Left null when the key is absent from the JSON, so readers must handle both null and
         * empty lists.
         */
        public List<Trace> traceList;

        public String adOrderNo;
        public String twoOrderNo;
    }
}
