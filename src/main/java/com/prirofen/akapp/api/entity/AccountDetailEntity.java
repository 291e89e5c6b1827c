package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the wallet's account details: its rows and the page count, a string as the other
 * paged entities give it.
 */
public class AccountDetailEntity implements Serializable {
    private String totalPageCount;
    private List<DatalistBean> datalist;

    public String getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(String totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * One row: what the trade was, its signed amount and when it was made.
     */
    public static class DatalistBean implements Serializable {
        private String tradeTypeName;
        private String amount;
        private String createDate;

        public String getTradeTypeName() {
            return tradeTypeName;
        }

        public void setTradeTypeName(String tradeTypeName) {
            this.tradeTypeName = tradeTypeName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
