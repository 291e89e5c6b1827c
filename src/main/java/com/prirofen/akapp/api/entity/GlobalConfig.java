/*
 * Holds app-wide settings in one Serializable bean mapped to JSON, with plain getters and setters
 * and no fetching or checking of its own. Two JSON keys are renamed for both fastjson (@JSONField)
 * and Gson (@SerializedName): APP_BOOT_PROMPT feeds bootPrompts and UPGRADE feeds upGrade, while
 * the other fields carry no name annotation. Switches come as boolean, int or String, so each
 * caller must test a flag in the type its own field uses. Initializers give defaults to searchAll,
 * isHerldSearchOpen, showShopAuth, showAuthUpdate and webpOpen, and isWebpOpen is the only method
 * that turns a stored value into a decision.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import com.welrerio.im.ui.chat.cs.WaitText;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GlobalConfig implements Serializable {
    /**
     * The is prefix sits on the field but not on the setter, so the bean property is
     * oldComposeImage while the field stays isOldComposeImage; isHerldSearchOpen,
     * isHideForwardSelectType and isShowAddressCopy follow the same pattern.
     */
    private boolean isOldComposeImage;
    /**
     * Starts as "1" and keeps it unless overwritten; being text, it must be compared with equals
     * rather than ==.
     */
    private String searchAll = "1";

    /**
     * The only boolean here that starts true; the others start false, so a config with no data
     * reports isHerldSearchOpen() as true.
     */
    private boolean isHerldSearchOpen = true;

    private String xiangdianOrderTips;

    private boolean isHideForwardSelectType;

    /**
     * 是否显示复制地址
     */
    private boolean isShowAddressCopy;

    /**
     * No initializer and no range check, so it reads 0.0f until set and accepts any float,
     * negative values and NaN included.
     */
    private float sacrificeDayGreyValue;

    /**
     * 提价规则>= 元显示指定排版
     */
    private int priceMarkupRulesInteger;
    /**
     * 提价规则>= n%显示指定排版
     */
    private int priceMarkupRulesPercentage;



    /**
     * 是否强制相机权限 = 0 不强制 ，= 1 强制
     */
    private String forceCameraPermission;

    private String couponShareTitle;

    private String couponShareContent;

    /**
     * A String despite its is prefix, so its accessors are getIsShowCamera and setIsShowCamera,
     * and it is null rather than false until set.
     */
    private String isShowCamera;

    /**
     * 是否强制存储权限 = 0 不强制 ，= 1 强制
     */
    private String forceStoragePermission;

    /**
     * 显示认证书入口
     */
    private String showShopAuth = "0";


    /**
     * 修改，已认证变成更新认证,1：可以更新商户资质认证，0:不可以更新
     */
    private String showAuthUpdate = "0";

    private String lowPriceDesc;

    /**
     * 是否显示发货限时
     */
    private String isFahuoTimeLimitedShow;

    /**
     * Kept as raw text; nothing here parses it, so a caller comparing it with a time must convert
     * it first.
     */
    private String newBillStartTime;

    /**
     * Like every int here, it reads 0 when never set, so an unset flag and a flag set to 0 look
     * the same.
     */
    private int isShowZhibo;

    /**
     * 大搭仓开关
     */
    private String dadacangOpen;

    /**
     * 大搭仓增量开关
     */
    private String dadacangIncrementOpen;

    private String forwardActivityDes;

    /**
     * 是否展示上货中心
     */
    private String levelLOpen;

    private String customContent;

    /**
     * 上货中心banner生成
     */
    private String levelLBannerGen;

    /**
     * 上货中心pxy
     */
    private String levelLBannerPxy;

    /**
     * 上货中心视频
     */
    private String levelLVideo;
     /**
     * 上货中心说明
     */
    private String levelLDesc;

    private String rewardBanner;
    private String videoId;
    private int remarkLevel;
    private int teamTotal;
    private int preKefu;
    /**
     * Named like a boolean but held as an int, so callers test a number, not true or false.
     */
    private int isQueryTaskEnable;
    // 0：不展示 1：展示
    private int isShowDSR;
    private int teamShow;
    private TeamPicture teamPicture;
    /**
     * The field shares its type's name; inside this class a bare AfterSaleAddress in an expression
     * means this field, because Java prefers a variable over a type when a simple name could mean
     * either.
     */
    private AfterSaleAddress AfterSaleAddress;
    /**
     * Both annotations point at the key APP_BOOT_PROMPT, so fastjson and Gson fill this list the
     * same way; it has no initializer and stays null, not empty, when nothing sets it.
     */
    @JSONField(name = "APP_BOOT_PROMPT")
    @SerializedName("APP_BOOT_PROMPT")
    private List<BootPrompt> bootPrompts;
    private WaitText waitText;
    /**
     * 是否启用Webp图片功能
     */
    private String webpOpen = "1";

    /**
     * Both annotations must keep the key UPGRADE; changing only one would leave one library
     * filling upGrade and the other leaving it null.
     */
    @JSONField(name = "UPGRADE")
    @SerializedName("UPGRADE")
    private String upGrade;

    private String closeConversation;
    private String willCloseConversation;
    /**
     * No unit is stated here; it is 0 when never set.
     */
    private int heartbeat;


    public boolean isHerldSearchOpen() {
        return isHerldSearchOpen;
    }

    public void setHerldSearchOpen(boolean herldSearchOpen) {
        isHerldSearchOpen = herldSearchOpen;
    }

    public float getSacrificeDayGreyValue() {
        return sacrificeDayGreyValue;
    }

    public void setSacrificeDayGreyValue(float sacrificeDayGreyValue) {
        this.sacrificeDayGreyValue = sacrificeDayGreyValue;
    }

    public String getNewBillStartTime() {
        return newBillStartTime;
    }

    public void setNewBillStartTime(String newBillStartTime) {
        this.newBillStartTime = newBillStartTime;
    }

    public String getForceStoragePermission() {
        return forceStoragePermission;
    }

    public void setForceStoragePermission(String forceStoragePermission) {
        this.forceStoragePermission = forceStoragePermission;
    }

    public String getForceCameraPermission() {
        return forceCameraPermission;
    }

    public void setForceCameraPermission(String forceCameraPermission) {
        this.forceCameraPermission = forceCameraPermission;
    }

    /**
     * An unset config gives "0" from the initializer, not null; getShowAuthUpdate behaves the same
     * way.
     */
    public String getShowShopAuth() {
        return showShopAuth;
    }

    public void setShowShopAuth(String showShopAuth) {
        this.showShopAuth = showShopAuth;
    }

    public String getShowAuthUpdate() {
        return showAuthUpdate;
    }

    public void setShowAuthUpdate(String showAuthUpdate) {
        this.showAuthUpdate = showAuthUpdate;
    }

    public String getLowPriceDesc() {
        return lowPriceDesc;
    }

    public void setLowPriceDesc(String lowPriceDesc) {
        this.lowPriceDesc = lowPriceDesc;
    }

    public String getSearchAll() {
        return searchAll;
    }

    public void setSearchAll(String searchAll) {
        this.searchAll = searchAll;
    }

    public String getCouponShareTitle() {
        return couponShareTitle;
    }

    public void setCouponShareTitle(String couponShareTitle) {
        this.couponShareTitle = couponShareTitle;
    }

    public String getCouponShareContent() {
        return couponShareContent;
    }

    public void setCouponShareContent(String couponShareContent) {
        this.couponShareContent = couponShareContent;
    }

    public String getIsShowCamera() {
        return isShowCamera;
    }

    public void setIsShowCamera(String isShowCamera) {
        this.isShowCamera = isShowCamera;
    }

    public boolean isOldComposeImage() {
        return isOldComposeImage;
    }

    public void setOldComposeImage(boolean composeImage) {
        isOldComposeImage = composeImage;
    }

    public String getSellerPolicyServiceLink() {
        return sellerPolicyServiceLink;
    }

    public void setSellerPolicyServiceLink(String sellerPolicyServiceLink) {
        this.sellerPolicyServiceLink = sellerPolicyServiceLink;
    }

    /**
     * Declared among the methods rather than with the other fields; Java lets a field be declared
     * anywhere in the class body, so its position changes nothing.
     */
    private String sellerPolicyServiceLink;

    public boolean isHideForwardSelectType() {
        return isHideForwardSelectType;
    }

    public void setHideForwardSelectType(boolean hideForwardSelectType) {
        isHideForwardSelectType = hideForwardSelectType;
    }

    public boolean isShowAddressCopy() {
        return isShowAddressCopy;
    }

    public void setShowAddressCopy(boolean showAddressCopy) {
        isShowAddressCopy = showAddressCopy;
    }

    public String getForwardActivityDes() {
        return forwardActivityDes;
    }

    public void setForwardActivityDes(String forwardActivityDes) {
        this.forwardActivityDes = forwardActivityDes;
    }

    public String getXiangdianOrderTips() {
        return xiangdianOrderTips;
    }

    public void setXiangdianOrderTips(String xiangdianOrderTips) {
        this.xiangdianOrderTips = xiangdianOrderTips;
    }

    public int getPriceMarkupRulesInteger() {
        return priceMarkupRulesInteger;
    }

    public void setPriceMarkupRulesInteger(int priceMarkupRulesInteger) {
        this.priceMarkupRulesInteger = priceMarkupRulesInteger;
    }

    public int getPriceMarkupRulesPercentage() {
        return priceMarkupRulesPercentage;
    }

    public void setPriceMarkupRulesPercentage(int priceMarkupRulesPercentage) {
        this.priceMarkupRulesPercentage = priceMarkupRulesPercentage;
    }


    public WaitText getWaitText() {
        return waitText;
    }

    public void setWaitText(WaitText waitText) {
        this.waitText = waitText;
    }

    public String getWebpOpen() {
        return webpOpen;
    }

    public void setWebpOpen(String webpOpen) {
        this.webpOpen = webpOpen;
    }

    /**
     * The constant comes first, so a null webpOpen yields false instead of a NullPointerException;
     * the default "1" yields true, and any other text, such as "0" or "true", yields false.
     */
    public boolean isWebpOpen() {
        return "1".equals(webpOpen);
    }

    public String getUpGrade() {
        return upGrade;
    }

    public void setUpGrade(String upGrade) {
        this.upGrade = upGrade;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this config; it may be null.
     */
    public List<BootPrompt> getBootPrompts() {
        return bootPrompts;
    }

    public void setBootPrompts(List<BootPrompt> bootPrompts) {
        this.bootPrompts = bootPrompts;
    }

    public int getRemarkLevel() {
        return remarkLevel;
    }

    public void setRemarkLevel(int remarkLevel) {
        this.remarkLevel = remarkLevel;
    }

    public int getPreKefu() {
        return preKefu;
    }

    public void setPreKefu(int preKefu) {
        this.preKefu = preKefu;
    }

    public int getIsShowDSR() {
        return isShowDSR;
    }

    public void setIsShowDSR(int isShowDSR) {
        this.isShowDSR = isShowDSR;
    }

    public int getIsShowZhibo() {
        return isShowZhibo;
    }

    public void setIsShowZhibo(int isShowZhibo) {
        this.isShowZhibo = isShowZhibo;
    }

    public int getTeamShow() {
        return teamShow;
    }

    public void setTeamShow(int teamShow) {
        this.teamShow = teamShow;
    }

    public int getTeamTotal() {
        return teamTotal;
    }

    public void setTeamTotal(int teamTotal) {
        this.teamTotal = teamTotal;
    }

    public TeamPicture getTeamPicture() {
        return teamPicture;
    }

    public void setTeamPicture(TeamPicture teamPicture) {
        this.teamPicture = teamPicture;
    }


    public String getLevelLDesc() {
        return levelLDesc;
    }

    public String getSHARE_URL() {
        return SHARE_URL;
    }

    public void setSHARE_URL(String SHARE_URL) {
        this.SHARE_URL = SHARE_URL;
    }

    /**
     * The upper-case name gives accessors named getSHARE_URL and setSHARE_URL; like
     * sellerPolicyServiceLink, it sits among the methods.
     */
    private String SHARE_URL;

    public void setLevelLDesc(String levelLDesc) {
        this.levelLDesc = levelLDesc;
    }

    public AfterSaleAddress getAfterSaleAddress() {
        return AfterSaleAddress;
    }

    /**
     * AfterSaleAddress on the left is the field, resolved as described at its declaration; no
     * this. prefix is needed because the parameter name differs in case.
     */
    public void setAfterSaleAddress(AfterSaleAddress afterSaleAddress) {
        AfterSaleAddress = afterSaleAddress;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public String getDadacangIncrementOpen() {
        return dadacangIncrementOpen;
    }

    public void setDadacangIncrementOpen(String dadacangIncrementOpen) {
        this.dadacangIncrementOpen = dadacangIncrementOpen;
    }

    public String getDadacangOpen() {
        return dadacangOpen;
    }

    public void setDadacangOpen(String dadacangOpen) {
        this.dadacangOpen = dadacangOpen;
    }

    public String getLevelLBannerGen() {
        return levelLBannerGen;
    }

    public void setLevelLBannerGen(String levelLBannerGen) {
        this.levelLBannerGen = levelLBannerGen;
    }

    public String getLevelLBannerPxy() {
        return levelLBannerPxy;
    }

    public void setLevelLBannerPxy(String levelLBannerPxy) {
        this.levelLBannerPxy = levelLBannerPxy;
    }

    public String getLevelLVideo() {
        return levelLVideo;
    }

    public void setLevelLVideo(String levelLVideo) {
        this.levelLVideo = levelLVideo;
    }

    public String getLevelLOpen() {
        return levelLOpen;
    }

    public void setLevelLOpen(String levelLOpen) {
        this.levelLOpen = levelLOpen;
    }

    public String getRewardBanner() {
        return rewardBanner;
    }

    public void setRewardBanner(String rewardBanner) {
        this.rewardBanner = rewardBanner;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getIsFahuoTimeLimitedShow() {
        return isFahuoTimeLimitedShow;
    }

    public void setIsFahuoTimeLimitedShow(String isFahuoTimeLimitedShow) {
        this.isFahuoTimeLimitedShow = isFahuoTimeLimitedShow;
    }

    public int getIsQueryTaskEnable() {
        return isQueryTaskEnable;
    }

    public void setIsQueryTaskEnable(int isQueryTaskEnable) {
        this.isQueryTaskEnable = isQueryTaskEnable;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public String getCloseConversation() {
        return closeConversation;
    }

    public void setCloseConversation(String closeConversation) {
        this.closeConversation = closeConversation;
    }

    public String getWillCloseConversation() {
        return willCloseConversation;
    }

    public void setWillCloseConversation(String willCloseConversation) {
        this.willCloseConversation = willCloseConversation;
    }


    @Keep
    public static class BootPrompt implements Serializable {
        public String beginTime;
        public String endTime;
        public String slogan;
    }
}
