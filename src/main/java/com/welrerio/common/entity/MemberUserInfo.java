/*
 * Serializable member profile holding location, level strings, counters, flags, timestamps and a
 * list of per-level MemberTargetBean entries. Reading the list through getMemberTarget sorts it in
 * place by ascending viplevel before returning it. The two static lookups ignore the instance:
 * they fetch the current profile from App.getAppConfig(), walk its sorted target list and take the
 * first entry whose viplevel matches, returning either that entry's minsale or the entry itself.
 */
package com.welrerio.common.entity;

import com.welrerio.common.App;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemberUserInfo implements Serializable {

    private String invUserId;
    private String levelDetailDesc;
    private String cityName;
    private String provinceName;
    private int teamShow;
    private int newTrainTag;
    private int memberType;
    /**
     * Two accessor pairs, isDowngrade/setDowngrade and isIsDowngrade/setIsDowngrade, share this
     * one field, so a write through either pair is seen by both.
     */
    private boolean isDowngrade;//是否是vip降级
    private long createTime;//创建时间
    private int invSource;//邀请来源
    private int purchase;
    private int whetherL;
    private int qingtuiStatus;
    private long badTime;
    private int isCartMerge;
    private int isBalancePay;//是否使用余额支付
    private String memberLevel;
    private int monthsale;
    /**
     * Kept in the order it was set until getMemberTarget runs, which reorders this same list.
     */
    private List<MemberTargetBean> memberTarget;
    private boolean isNewMember; //是否是新晋VIP
    private String userSubLevel;
    /**
     * A boxed Integer, so it can be null when absent, while the primitive int fields default to 0;
     * its getter is marked Nullable for that reason.
     */
    private Integer lastUserLoginType;//最后一个登录渠道

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getTeamShow() {
        return teamShow;
    }

    public void setTeamShow(int teamShow) {
        this.teamShow = teamShow;
    }

    public String getInvUserId() {
        return invUserId;
    }

    public void setInvUserId(String invUserId) {
        this.invUserId = invUserId;
    }

    public String getLevelDetailDesc() {
        return levelDetailDesc;
    }

    public void setLevelDetailDesc(String levelDetailDesc) {
        this.levelDetailDesc = levelDetailDesc;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getNewTrainTag() {
        return newTrainTag;
    }

    public void setNewTrainTag(int newTrainTag) {
        this.newTrainTag = newTrainTag;
    }

    public boolean isDowngrade() {
        return isDowngrade;
    }

    public void setDowngrade(boolean downgrade) {
        isDowngrade = downgrade;
    }

    public int getInvSource() {
        return invSource;
    }

    public void setInvSource(int invSource) {
        this.invSource = invSource;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public int getWhetherL() {
        return whetherL;
    }

    public void setWhetherL(int whetherL) {
        this.whetherL = whetherL;
    }

    public long getBadTime() {
        return badTime;
    }

    public void setBadTime(long badTime) {
        this.badTime = badTime;
    }

    public int getQingtuiStatus() {
        return qingtuiStatus;
    }

    public void setQingtuiStatus(int qingtuiStatus) {
        this.qingtuiStatus = qingtuiStatus;
    }

    public int getIsCartMerge() {
        return isCartMerge;
    }

    public void setIsCartMerge(int isCartMerge) {
        this.isCartMerge = isCartMerge;
    }

    public int getIsBalancePay() {
        return isBalancePay;
    }

    public void setIsBalancePay(int isBalancePay) {
        this.isBalancePay = isBalancePay;
    }

    /**
     * Reads the same field as isDowngrade.
     */
    public boolean isIsDowngrade() {
        return isDowngrade;
    }

    public void setIsDowngrade(boolean downgrade) {
        isDowngrade = downgrade;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getMonthsale() {
        return monthsale;
    }

    public void setMonthsale(int monthsale) {
        this.monthsale = monthsale;
    }

    /**
     * Sorts the stored list in place on every call and returns that same list, so a caller holding
     * an earlier reference also sees the new order. When the list is null, the sort fails inside
     * sortListDate, the failure is swallowed, and null is returned.
     */
    public List<MemberTargetBean> getMemberTarget() {
        sortListDate(memberTarget);
        return memberTarget;
    }

    public void setMemberTarget(List<MemberTargetBean> memberTarget) {
        this.memberTarget = memberTarget;
    }

    public boolean getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(boolean newMember) {
        isNewMember = newMember;
    }

    public String getUserSubLevel() {
        return userSubLevel;
    }

    public void setUserSubLevel(String userSubLevel) {
        this.userSubLevel = userSubLevel;
    }

    @Nullable
    public Integer getLastUserLoginType() {
        return lastUserLoginType;
    }

    public void setLastUserLoginType(Integer lastUserLoginType) {
        this.lastUserLoginType = lastUserLoginType;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing MemberUserInfo; one
     * entry carries the counters and limits for a single viplevel.
     */
    public class MemberTargetBean implements Serializable {
        private String id;
        private int buyCount;
        private int invteCount;
        private int subUserCount;
        private String requestid;
        private int viplevel;
        private int minsale;
        /**
         * cartTimeout is a String while payTimeout is an int; nothing here converts between them.
         */
        private String cartTimeout;
        private int payTimeout;

        public int getPayTimeout() {
            return payTimeout;
        }

        public void setPayTimeout(int payTimeout) {
            this.payTimeout = payTimeout;
        }

        public int getSubUserCount() {
            return subUserCount;
        }

        public void setSubUserCount(int subUserCount) {
            this.subUserCount = subUserCount;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getCartTimeout() {
            return cartTimeout;
        }

        public void setCartTimeout(String cartTimeout) {
            this.cartTimeout = cartTimeout;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInvteCount() {
            return invteCount;
        }

        public void setInvteCount(int invteCount) {
            this.invteCount = invteCount;
        }

        public int getMinsale() {
            return minsale;
        }

        public void setMinsale(int minsale) {
            this.minsale = minsale;
        }

        public String getRequestid() {
            return requestid;
        }

        public void setRequestid(String requestid) {
            this.requestid = requestid;
        }

        public int getViplevel() {
            return viplevel;
        }

        public void setViplevel(int viplevel) {
            this.viplevel = viplevel;
        }
    }

    //通过等级查询所需的最低销量
    public static int getMinSaleByLevel(int level) {
        // Uses the app-wide profile, not this instance. Example: with entries for levels 1, 2 and
        // 3 and level 2 asked, the loop stops at the level-2 entry and returns its minsale; a
        // missing profile, an empty list or an unknown level give 0.
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        if (memberUserInfo != null) {
            // Going through the getter means this lookup also sorts the shared list in place.
            List<MemberTargetBean> memberTargetBeanList = memberUserInfo.getMemberTarget();
            if (memberTargetBeanList != null && memberTargetBeanList.size() > 0) {
                for (int i = 0; i < memberTargetBeanList.size(); i++) {
                    // First match wins; if two entries share a viplevel, the stable sort keeps
                    // their earlier relative order and the first of them is used.
                    if (memberTargetBeanList.get(i).getViplevel() == level)
                        return memberTargetBeanList.get(i).getMinsale();
                }
            }
        }
        // A 0 here cannot be told apart from a matching entry whose minsale is 0.
        return 0;
    }

    //通过等级值查询Bean
    public static MemberTargetBean getMemberTargetByLevel(int level) {
        // Same walk as getMinSaleByLevel, but returns the matching entry, so callers must handle
        // null for a missing profile, an empty list or an unknown level.
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        if (memberUserInfo != null) {
            List<MemberTargetBean> memberTargetBeanList = memberUserInfo.getMemberTarget();
            if (memberTargetBeanList != null && memberTargetBeanList.size() > 0) {
                for (int i = 0; i < memberTargetBeanList.size(); i++) {
                    if (memberTargetBeanList.get(i).getViplevel() == level)
                        return memberTargetBeanList.get(i);
                }
            }
        }
        return null;
    }

    //做list排序
    private void sortListDate(final List<MemberTargetBean> memberTargetBeanList) {
        // Any exception from sorting, such as the one a null list raises, is caught and dropped so
        // the getter still returns.
        try {
            Collections.sort(memberTargetBeanList, new Comparator<MemberTargetBean>() {
                @Override
                public int compare(MemberTargetBean o1, MemberTargetBean o2) {
                    // A null element makes getViplevel throw; that is caught here and o1 is
                    // reported as the greater one, keeping the exception inside the comparator.
                    try {
                        // Three-way comparison giving ascending viplevel; for example levels 3, 1,
                        // 2 end up as 1, 2, 3, and equal levels keep their relative order because
                        // Collections.sort is stable.
                        if (o1.getViplevel() > o2.getViplevel()) {
                            return 1;
                        } else if (o1.getViplevel() < o2.getViplevel()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 1;
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
