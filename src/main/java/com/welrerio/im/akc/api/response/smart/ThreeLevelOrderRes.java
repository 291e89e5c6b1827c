/*
 * Holds one page of third-level order lines with a total page count; each OrderDetail carries
 * product, order and status data plus an operate-disabled state with hint text.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ThreeLevelOrderRes implements Serializable {
    public List<OrderDetail> list;
    public int totalPage;

    @Keep
    public static class OrderDetail {
        public String brandUrl;
        public String brandName;
        public String realPay;
        public String specification;
        public String size;
        public String productName;
        public String productId;
        public String liveId;
        public String modelNo;
        public String model;
        public String twoOrderNo;
        public String threeOrderNo;
        public String adOrderNo;
        public String orderLineNo;
        public String orderStatusDesc;
        public String threeOrderId;
        public List<String> mainPic;
        /**
         * A numeric code; orderStatusDesc holds the display text for the order status.
         */
        public int orderStatusValue;
        /**
         * An int rather than a boolean, so it can carry more than two states.
         */
        public int supportChangeSize;
        //        - 如果为1时由后端返回点击key1
//        - 如果为2时由后端返回点击key2
//        - 如果为3时由后端返回点击key3+参数
        public String clickedBehavior;
        public int productStatusValue;
        public boolean operateDisable;
        public String operateDisableHints;
    }
    
}
