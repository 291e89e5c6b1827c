/*
 * Holds a user id, several total figures, a boolean switch and a list of DetailBean rows, exposed
 * through plain getters and setters with no checks. Every amount is kept as a String, so any
 * parsing, formatting or arithmetic has to be done by whoever reads these values. Unlike the other
 * model classes here, neither class implements Parcelable or Serializable.
 */
package com.prirofen.akapp.fragment.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SaleBusinessBean {

    private String userId;
    //代表已结算佣金
    private String totalSettled;
    //代表结算进度
    private String totalSettleSchedule;
    /**
     * Its accessors are isIsNewMethod and setIsNewMethod, which keep the field's is prefix in both
     * names; the field is false until set.
     */
    private boolean isNewMethod;
    private String totalProxyMoney;
    private String totalSale;
    /**
     * Stored by reference: getDetailDTOS returns this same list object, and it stays null until
     * setDetailDTOS is called.
     */
    private List<DetailBean> detailDTOS;

    public String getTotalSettled() {
        return totalSettled;
    }

    public void setTotalSettled(String totalSettled) {
        this.totalSettled = totalSettled;
    }

    public String getTotalSettleSchedule() {
        return totalSettleSchedule;
    }

    public void setTotalSettleSchedule(String totalSettleSchedule) {
        this.totalSettleSchedule = totalSettleSchedule;
    }

    public boolean isIsNewMethod() {
        return isNewMethod;
    }

    public void setIsNewMethod(boolean isNewMethod) {
        this.isNewMethod = isNewMethod;
    }

    public String getTotalProxyMoney() {
        return totalProxyMoney;
    }

    public void setTotalProxyMoney(String totalProxyMoney) {
        this.totalProxyMoney = totalProxyMoney;
    }

    public String getTotalSale() {
        return totalSale;
    }

    public void setTotalSale(String totalSale) {
        this.totalSale = totalSale;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result show
     * up in this bean.
     */
    public List<DetailBean> getDetailDTOS() {
        return detailDTOS;
    }

    public void setDetailDTOS(List<DetailBean> detailDTOS) {
        this.detailDTOS = detailDTOS;
    }

    /**
     * One row of the list, with date, proxyMoney, sale, settled and settleSchedule as Strings and
     * xiaoliang as an int that is 0 until set.
     */
    @Keep
    public static class DetailBean {

        /**
         * date is a raw String and is never parsed in this class, so its format depends entirely
         * on what was stored.
         */
        private String date;
        private String proxyMoney;
        private String sale;
        //代表结算进度
        private String settleSchedule;
        //代表已结算佣金
        private String settled;
        private int xiaoliang;

        public String getSettleSchedule() {
            return settleSchedule;
        }

        public void setSettleSchedule(String settleSchedule) {
            this.settleSchedule = settleSchedule;
        }

        public String getSettled() {
            return settled;
        }

        public void setSettled(String settled) {
            this.settled = settled;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getProxyMoney() {
            return proxyMoney;
        }

        public void setProxyMoney(String proxyMoney) {
            this.proxyMoney = proxyMoney;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        public int getXiaoliang() {
            return xiaoliang;
        }

        public void setXiaoliang(int xiaoliang) {
            this.xiaoliang = xiaoliang;
        }
    }
}
