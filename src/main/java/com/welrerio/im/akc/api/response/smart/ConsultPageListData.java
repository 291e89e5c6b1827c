/*
 * Holds one page of a consult list with its paging counters; each entry is a TypeBean whose value
 * stays raw JSON, while DetailInfo describes order fields.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConsultPageListData implements Serializable {
    public int pageSize;
    public List<TypeBean> list;
    public int rowCount;
    public int totalPage;
    public int pageNum;
    public boolean hasNextPage;

    @Keep
    public static class TypeBean {

        public int type;
        /**
         * Kept as an untyped JsonObject so entries of different shapes can share one list and be
         * parsed later.
         */
        public JsonObject value;
    }

    @Keep
    public static class DetailInfo {
        public String brandName;
        public String brandUrl;
        public String realPay;
        public int productCount;
        public String merchantCode;
        public String merchantName;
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
