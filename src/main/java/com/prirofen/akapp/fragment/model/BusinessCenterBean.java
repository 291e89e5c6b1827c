/*
 * Holds one business-center summary: six amount strings (a proxy-money figure and a sale figure
 * each for today, this month and last month) plus one boolean flag. Every field is private and is
 * read or written only through its plain getter and setter, with no checks or conversion. The
 * amounts are stored as strings, so callers must parse them before doing any arithmetic. @Keep
 * stops shrinking tools from removing or renaming the class, so reflection-based JSON mapping can
 * still find its fields.
 */
package com.prirofen.akapp.fragment.model;

import androidx.annotation.Keep;

@Keep
public class BusinessCenterBean {

    /**
     * todayProxyMoney : string
     * todaySale : string
     * monthProxyMoney : string
     * monthSale : string
     * lastMonthProxyMoney : string
     * lastMonthSale : string
     */

    private String todayProxyMoney;
    private String todaySale;
    private String monthProxyMoney;
    private String monthSale;
    private String lastMonthProxyMoney;
    private String lastMonthSale;

    public String getTodayProxyMoney() {
        return todayProxyMoney;
    }

    public void setTodayProxyMoney(String todayProxyMoney) {
        this.todayProxyMoney = todayProxyMoney;
    }

    public String getTodaySale() {
        return todaySale;
    }

    public void setTodaySale(String todaySale) {
        this.todaySale = todaySale;
    }

    public String getMonthProxyMoney() {
        return monthProxyMoney;
    }

    public void setMonthProxyMoney(String monthProxyMoney) {
        this.monthProxyMoney = monthProxyMoney;
    }

    public String getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(String monthSale) {
        this.monthSale = monthSale;
    }

    public String getLastMonthProxyMoney() {
        return lastMonthProxyMoney;
    }

    public void setLastMonthProxyMoney(String lastMonthProxyMoney) {
        this.lastMonthProxyMoney = lastMonthProxyMoney;
    }

    public String getLastMonthSale() {
        return lastMonthSale;
    }

    public void setLastMonthSale(String lastMonthSale) {
        this.lastMonthSale = lastMonthSale;
    }

    /**
     * This flag is not among the listed JSON keys above, and it stays false unless setNewMethod is
     * called.
     */
    private boolean isNewMethod;

    public boolean isNewMethod() {
        return isNewMethod;
    }

    public void setNewMethod(boolean newMethod) {
        isNewMethod = newMethod;
    }
}
