/*
 * Serializable bean with a nested RuleInfo, an amount area string, and int level, month total,
 * pending reward and reward total values.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class TeamInfo implements Serializable {

    /**
     * Reference to another bean that stays null when never set, so readers should check it before
     * use.
     */
    private RuleInfo rule;
    private String amountArea;
    private int level;
    /**
     * The numeric counters are ints, so a value that was never set reads as 0 rather than null.
     */
    private int monthsTotal;
    private int todoReward;
    private int rewardTotal;

    public RuleInfo getRule() {
        return rule;
    }

    public void setRule(RuleInfo rule) {
        this.rule = rule;
    }

    public String getAmountArea() {
        return amountArea;
    }

    public void setAmountArea(String amountArea) {
        this.amountArea = amountArea;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMonthsTotal() {
        return monthsTotal;
    }

    public void setMonthsTotal(int monthsTotal) {
        this.monthsTotal = monthsTotal;
    }

    public int getTodoReward() {
        return todoReward;
    }

    public void setTodoReward(int todoReward) {
        this.todoReward = todoReward;
    }

    public int getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(int rewardTotal) {
        this.rewardTotal = rewardTotal;
    }
}
