/*
 * Serializable product record used for sharing: names, images, preformatted description and price
 * strings, int price fields, status and schedule codes, a time window with messages, markup
 * settings, and a label object. Most members are plain accessors, and two methods compute answers.
 * isPOP combines status and scheduleType. isForwardOutOfStock ignores this object and asks the
 * global settings router for its out-of-stock setting, so its answer can change without any setter
 * being called. Fields are declared between methods, which does not affect how they are
 * initialised.
 */
package com.velvovio.ui.model;

import com.bridalix.akc.settings.protocol.AkcSettingsRouter;

import java.io.Serializable;

/**
 * 商品信息
 */

public class ShareProductInfoVO implements Serializable {

    private String productName;
    private String productLogo;
    // 定制款式
    private String sizeDesc;
    private String designDesc;
    private String designNumDesc;
    //价格
    private String priceDesc;
    private int status;                    //"status":商品状态(int):0:商品正常	1:商品下架	2:商品活动中
    /**
     * Boxed, so it reads null until set; getForward returns that null as is, and unboxing it into
     * a boolean throws NullPointerException.
     */
    private Boolean isForward; // 商品是否可转发，只针对尺码 用于判断按钮是否显示

    // 拼团
    private boolean isCombination;
    /**
     * Plain int stored next to the isCombination flag; nothing here checks that one agrees with
     * the other.
     */
    private int combinationNum;

    private int savePrice;
    // 吊牌价格
    private int tagPrice;
    private ProductLabelVO label;

    /**
     * Checked with status in isPOP; it defaults to 0, which matches none of the listed kinds.
     */
    private int scheduleType;        // 1活动 2拼团 3聚客

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    private String sellingPoint;    // scene=1 转发
    private String productNo;        // 商品款号

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    // 变价加价单位 1:% 2:元
    private int addPriceType;
    // 变价加价服务加价比例或加价值
    private double addPrice;

    public int getAddPriceType() {
        return addPriceType;
    }

    public void setAddPriceType(int addPriceType) {
        this.addPriceType = addPriceType;
    }

    /**
     * Its meaning depends on addPriceType: with type 1 a value of 10 is a 10 percent markup, and
     * with type 2 it is 10 yuan. Nothing in this class applies it to price.
     */
    public double getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }

    /**
     * Does not read any field of this product, so every instance gives the same answer while the
     * router setting stays the same. It returns true only for setting value 2.
     */
    public boolean isForwardOutOfStock() {
        // outOfStock=2 缺货状态都允许转发
        return AkcSettingsRouter.get().getOutOfStock() == 2;
    }

    /**
     * May return null, as explained at isForward.
     */
    public Boolean getForward() {
        return isForward;
    }

    public void setForward(Boolean forward) {
        isForward = forward;
    }

    private String normalTimeMessage;    // 普通活动/聚客活动时间处理

    // 聚客活动处理
    private String titleDesc;
    private String viewSerialNum;// 活动配置表  unique_id

    public String getNormalTimeMessage() {
        return normalTimeMessage;
    }

    public void setNormalTimeMessage(String normalTimeMessage) {
        this.normalTimeMessage = normalTimeMessage;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getViewSerialNum() {
        return viewSerialNum;
    }

    public void setViewSerialNum(String viewSerialNum) {
        this.viewSerialNum = viewSerialNum;
    }


    /**
     * True only when status is 2 and scheduleType is 3. For example, status 2 with scheduleType 1
     * gives false, and status 0 with scheduleType 3 also gives false.
     */
    public boolean isPOP() {
        return status == 2 && scheduleType == 3;
    }

    /**
     * With startTime and endTime both 0 for normal products, callers cannot tell a normal product
     * from an unset one by these values alone.
     */
    private long startTime;                // "startTime":开始时间(long):如果正常就为0
    private long endTime;                  // "endTime":结束时间(long):如果正常就为0
    private String timeMessage;      // 活动时间处理（活动中/距离结束时间）

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimeMessage() {
        return timeMessage;
    }

    public void setTimeMessage(String timeMessage) {
        this.timeMessage = timeMessage;
    }

    public int getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(int savePrice) {
        this.savePrice = savePrice;
    }

    public boolean isCombination() {
        return isCombination;
    }

    public void setCombination(boolean combination) {
        isCombination = combination;
    }

    public int getCombinationNum() {
        return combinationNum;
    }

    public void setCombinationNum(int combinationNum) {
        this.combinationNum = combinationNum;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    //价格格式化
    private String formatDesc;

    public String getFormatDesc() {
        return formatDesc;
    }

    public void setFormatDesc(String formatDesc) {
        this.formatDesc = formatDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }


    private String sizeFilterDesc;  // sizeFilterDesc":"选择自己的尺码"(string):

    public String getSizeFilterDesc() {
        return sizeFilterDesc;
    }

    public void setSizeFilterDesc(String sizeFilterDesc) {
        this.sizeFilterDesc = sizeFilterDesc;
    }

    public String getDesignDesc() {
        return designDesc;
    }

    public void setDesignDesc(String designDesc) {
        this.designDesc = designDesc;
    }

    public String getDesignNumDesc() {
        return designNumDesc;
    }

    public void setDesignNumDesc(String designNumDesc) {
        this.designNumDesc = designNumDesc;
    }

    /**
     * price is declared further down, but all instance fields exist before any method runs, so
     * this returns 0 until setPrice is called.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(int tagPrice) {
        this.tagPrice = tagPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    /**
     * Defaults to 0, the normal state, when the field is never set.
     */
    public int getStatus() {
        return status;
    }

    public ProductLabelVO getLabel() {
        return label;
    }

    public void setLabel(ProductLabelVO label) {
        this.label = label;
    }

    /**
     * Stored as an int beside priceDesc, a separate string; neither is derived from the other.
     */
    private int price;
    private String productFloorImage;

    public String getProductFloorImage() {
        return productFloorImage;
    }

    public void setProductFloorImage(String productFloorImage) {
        this.productFloorImage = productFloorImage;
    }

}
