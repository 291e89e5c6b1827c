/*
 * Serializable holder for one red-package task: an amount kept as a String, a plan id, an int
 * status and two browse counters, one current and one target. Every field has a plain getter and
 * setter. The class does not compare the counters, check the status or validate anything.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 抢红包任务信息
 */
public class RedPackageTask implements Serializable {
    //红包金额
    private String prices;
    private int currentBrowseCount;//当前浏览个数
    private int taskBrowseCount;//任务浏览个数
    private String planId;
    private int status;//状态

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public int getCurrentBrowseCount() {
        return currentBrowseCount;
    }

    public void setCurrentBrowseCount(int currentBrowseCount) {
        this.currentBrowseCount = currentBrowseCount;
    }

    public int getTaskBrowseCount() {
        return taskBrowseCount;
    }

    public void setTaskBrowseCount(int taskBrowseCount) {
        this.taskBrowseCount = taskBrowseCount;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
