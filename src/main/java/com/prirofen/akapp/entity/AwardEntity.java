/*
 * Serializable holder for an award summary: a jump link, a background image link, a total reward
 * count and a list of Award records, each with a name and an int type. Fields are read and written
 * through getters and setters with no checks. The strings and the list stay null until they are
 * set.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;
import java.util.List;

public class AwardEntity implements Serializable{
    /**
     * Explicit id checked on deserialization. Award declares none, so its id is computed from the
     * shape of its class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 跳转链接
     */
    private String gotoUrl;

    /**
     * 背景图片链接
     */
    private String backgroundUrl;

    /**
     * 奖励收件数量
     */
    private int totalReward;

    /**
     * 奖励收件list
     */
    private List<Award> accountRecordList;

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity.
     */
    public List<Award> getAccountRecordList() {
        return accountRecordList;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public int getTotalReward() {
        return totalReward;
    }

    public void setAccountRecordList(List<Award> accountRecordList) {
        this.accountRecordList = accountRecordList;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setTotalReward(int totalReward) {
        this.totalReward = totalReward;
    }

    /**
     * Static nested class, so it serializes on its own without an outer AwardEntity.
     */
    public static class Award implements Serializable{
        /**
         * 获奖记录名称
         */
        private String rewardName;

        /**
         *获奖记录类型
         */
        private int type;

        public String getRewardName() {
            return rewardName;
        }

        public int getType() {
            return type;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
