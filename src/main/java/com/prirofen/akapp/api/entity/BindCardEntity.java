/*
 * Holds one page of bound bank card records, made of paging counters plus a list of per-card beans
 * with bank, customer, account and status fields. Every member is a plain getter or setter with no
 * checks, so the values are whatever the caller or a mapper sets.
 */
package com.prirofen.akapp.api.entity;

import java.util.List;

public class BindCardEntity {

    /**
     * The paging counters are strings, so callers must parse them before doing arithmetic. Each
     * one is null until it is set.
     */
    private String currentPageNo;
    private String pageSize;
    private String total;
    private String totalPageCount;
    /**
     * Stays null until setDatalist is called, because no empty list is created by default.
     */
    private List<DatalistBean> datalist;

    public String getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(String currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(String totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entity.
     */
    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Declared static, so it can be created without an enclosing BindCardEntity instance.
     */
    public static class DatalistBean {

        private String bankCardCode;
        private String bankLogo;
        private String bankName;
        private String customerCode;
        private String customerName;
        private String idCode;
        private String mobilePhone;
        private String pinganAccountCode;
        private String sBankCode;
        private String sbankName;
        /**
         * status is the only primitive field, so an unset status reads as 0 rather than null.
         */
        private int status;

        public String getBankCardCode() {
            return bankCardCode;
        }

        public void setBankCardCode(String bankCardCode) {
            this.bankCardCode = bankCardCode;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getIdCode() {
            return idCode;
        }

        public void setIdCode(String idCode) {
            this.idCode = idCode;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getPinganAccountCode() {
            return pinganAccountCode;
        }

        public void setPinganAccountCode(String pinganAccountCode) {
            this.pinganAccountCode = pinganAccountCode;
        }

        /**
         * Accessors for sBankCode. The sbankName field below is separate and has its own pair,
         * despite the similar spelling.
         */
        public String getSBankCode() {
            return sBankCode;
        }

        public void setSBankCode(String sBankCode) {
            this.sBankCode = sBankCode;
        }

        public String getSbankName() {
            return sbankName;
        }

        public void setSbankName(String sbankName) {
            this.sbankName = sbankName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
