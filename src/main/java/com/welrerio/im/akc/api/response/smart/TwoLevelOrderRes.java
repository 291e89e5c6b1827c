/*
 * Holds one page of second-level orders with a total page count; OrderDetail has the same fifteen
 * fields, in the same order, as ConsultPageListData.DetailInfo.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TwoLevelOrderRes implements Serializable {
    public List<OrderDetail> list;
    public int totalPage;

    @Keep
    public static class OrderDetail {

        public String brandName;
        public String brandUrl;
        public String realPay;
        public int productCount;
        public String merchantCode;
        public String merchantName;
        /**
         * Picture strings for the order, while productCount gives the item count separately.
         */
        public List<String> productPic;
        public String twoOrderNo;
        public String adOrderNo;
        public String liveId;
        public int orderSource;
        public int inputOrderSource;
        public String orderTime;
        public String activityName;
        public String statusDoc;

    }
}
