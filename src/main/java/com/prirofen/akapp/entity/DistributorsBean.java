/*
 * Serializable record of one distributor's profile, identity data, invitation count, order count
 * and settled earnings. It is exposed through getters and setters that store values unchanged. No
 * setter validates or converts its input, so codes such as level and isInvalid keep whatever value
 * they are given, and unset ints read 0.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class DistributorsBean implements Serializable {

    /**
     * distributorId : 微盟商户id
     * name : 测试名称
     * isInvalid : 0
     * level : 1
     * remark : 测试备注
     */
    private int referrerChannel;      // 0、自有渠道，1、其他渠道
    private String distributorId;       // 分销商ID	string
    private String name;                // 分销商姓名	string	真实姓名
    private String phone;               // 分销商登录手机号	string
    /**
     * An unset value also reads 0, so a record that never had this set looks the same as one
     * marked with the 0 code.
     */
    private int isInvalid;              // 是否失效	Int32	0:失效
    private String identityNo;          // 分销商身份证号码	string
    private String identityFrontPic;    // 分销商身份证正面照	string
    private String identityBackPic;     // 分销商身份证反面照	string
    /**
     * This is an int code that nothing here restricts to the listed values; an unset level reads
     * 0, which is not one of them.
     */
    private int level;              // 分销商级别	Int32	1：金牌分销商，2：银牌分销商，3：铜牌分销商
    private String remark;              // 分销商备注	string
    private String nickName;            // 分销商昵称	string
    /**
     * Counts default to 0 when never set, which cannot be told apart from a real zero.
     */
    private int distributorCount;   // 邀请分销商的数量	Int32
    private String headPic;             // 分销商头像url地址	string
    /**
     * Held in a 32-bit int, so the largest storable amount is 2147483647 cents. For display, 12345
     * becomes 123.45.
     */
    private int settledRevenue;     // 计算结算收益后换算为分，需要除以100得到真正的金额	Int64 // 已结算佣金
    private int orderCount;         // 订单数量	Int32
    private String wechatNo;            // 分销商微信号	string
    /**
     * A String, not a boolean, so compare it with "true" as text. Null means no value was ever
     * set.
     */
    private String nameAuth;            // 分销商真实姓名实名验证状态	string	分销商真实姓名实名验证状态，进行过真实姓名认证才有值。true:认证 false：不认证
    private String description;         // 分销商融云聊天用户名	字符串
    private String parentName;         // 分销商父级名称

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsInvalid() {
        return isInvalid;
    }

    /**
     * This setter and several below take snake_case parameter names, but each writes the matching
     * camelCase field.
     */
    public void setIsInvalid(int is_invalid) {
        this.isInvalid = is_invalid;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identity_no) {
        this.identityNo = identity_no;
    }

    public String getIdentityFrontPic() {
        return identityFrontPic;
    }

    public void setIdentityFrontPic(String identity_front_pic) {
        this.identityFrontPic = identity_front_pic;
    }

    public String getIdentityBackPic() {
        return identityBackPic;
    }

    public void setIdentityBackPic(String identity_back_pic) {
        this.identityBackPic = identity_back_pic;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickname) {
        this.nickName = nickname;
    }

    public int getDistributorCount() {
        return distributorCount;
    }

    public void setDistributorCount(int distributor_count) {
        this.distributorCount = distributor_count;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String head_pic) {
        this.headPic = head_pic;
    }

    public int getSettledRevenue() {
        return settledRevenue;
    }

    /**
     * Takes the amount in cents; no conversion happens here.
     */
    public void setSettledRevenue(int settled_revenue) {
        this.settledRevenue = settled_revenue;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int order_count) {
        this.orderCount = order_count;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechat_no) {
        this.wechatNo = wechat_no;
    }

    public String getNameAuth() {
        return nameAuth;
    }

    public void setNameAuth(String name_auth) {
        this.nameAuth = name_auth;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getReferrerChannel() {
        return referrerChannel;
    }

    public void setReferrerChannel(int referrerChannel) {
        this.referrerChannel = referrerChannel;
    }
}
