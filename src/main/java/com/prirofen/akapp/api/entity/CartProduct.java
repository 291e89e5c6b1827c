/*
 * One product line as held in a cart or an order, carrying buyer, address, order, price,
 * after-sale and display data in one flat object. Nearly all members are a getter and a setter per
 * field with no checks, so unset Strings and the Integer stay null while unset primitives stay 0
 * or false. Three methods hold logic: isConain matches a search keyword against the name,
 * productNameDesc and barcode; the static getDesDeleteSize cuts the size part out of a description
 * text; and the static cartProductToProduct builds a Product from a line. The selection flags are
 * plain fields that callers set and read.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CartProduct implements Serializable {

    /**
     * Public with no accessor, so callers read and write it directly; as an int it is 0 until
     * assigned.
     */
    public int scanstatu;
    private String cAvatar;
    private String cHeadPortrait;
    private String cNickname;
    private String address;
    private String adorderid;
    private String afterSaleDesc;
    private int agencyLevel;
    private String barcode;
    private int businessType;
    private String buyerNick;
    private String caddr;
    private String caddrid;
    private String canShip;
    private String cancelState;
    private String cancelStateDescribe;
    private String cancelTips;
    private String cancelTipsTitle;
    private String cardnum;
    private String cardpwd;
    private String cartproductid;
    private String channelName;
    private String chima;
    private String city;
    private String cityCode;
    private int combineNum;
    private String commission;
    private String createTime;
    private String crossBorderProduct;
    private String danwei;
    private String desc;
    private int dingdanzhuangtai;
    private String district;
    private String districtCode;
    private String endtimeshuzi;
    private String extrainfo;
    private String highCommission;
    private int hotProduct;
    private String id;
    private String imageUrl;
    private int isAfterSaleEnd;
    /**
     * Held as a String, unlike the int is-prefixed flags around it, so it has to be compared as
     * text.
     */
    private String isDeleted;
    private int isEncode;
    private int isGroup;
    /**
     * The isShow values are ints rather than booleans, so callers test them against numbers; each
     * is 0 until its setter runs.
     */
    private int isShowBuyAgainButton;
    private int isShowCancelButton;
    private int isShowChangeSizeButton;
    private int isShowH5Message;
    private int isvirtual;
    private int jianshu;
    private int jiesuanjia;
    private String liveid;
    private String logisticDesc;
    private String lowPriceTip;
    /**
     * An Integer rather than an int, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer mainQueryItem;
    private String merchantImg;
    private String merchantNo;
    private String mobile;
    private String name;
    private String needid;
    /**
     * Kept as text while shuliang, jianshu and skuCount are ints, so any numeric use of num needs
     * parsing first.
     */
    private String num;
    private int orderChannelType;
    private String orderGroupNo;
    private int orderType;
    private String orderid;
    private String ordersource;
    /**
     * Null until set; setOthersServiceTips stores the given map itself, and the getter hands back
     * that same map, so changes on either side show through.
     */
    private Map<String,String> othersServiceTips;
    private String phone;
    private String pinpai;
    /**
     * A long that is 0 until set; nothing in this class computes it from pinpai, so the two agree
     * only as far as the code that sets them keeps them in step.
     */
    private long pinpaiHash;
    private String pinpaiurl;
    private String productNameDesc;
    private String productid;
    private String prolongSignFlag;
    private String proviceCode;
    private String province;
    private int realJiesuanjia;
    /**
     * realpay is text while realpay2c is an int; each has its own setter and neither is derived
     * from the other.
     */
    private String realpay;
    private int realpay2c;
    private String receiver;
    private String recipients;
    private String remark;
    private int saleAfterShow;
    private String saleAfterShowReason;
    private int salesFlag;
    private String sectionNumberDesc;
    private String sellerFreightInsurance;
    private String sellerFreightInsuranceTips;
    private String sevenExchangeDesc;
    /**
     * A number whose text form is kept separately in shangpinzhuangtaiDescription; setting one
     * leaves the other as it was.
     */
    private int shangpinzhuangtai;
    private String shangpinzhuangtaiDescription;
    private String shopNickName;
    private int shuliang;
    /**
     * A nested ProductSKU object, null until set; the getter returns the same instance, so changes
     * made through it alter this line.
     */
    private ProductSKU sku;
    private int skuCount;
    private String skuid;
    private String skuname;
    private String source;
    private int state;
    private String styleDesc;
    private String thirdlevelid;
    private String unPayMessage;
    /**
     * allSelected, last, queHuo, selected and toH5 are all false until their setters run.
     */
    private boolean allSelected;
    private boolean last;
    private boolean queHuo;
    /**
     * Read by cartProductToProduct, which copies it onto the new Product.
     */
    private boolean selected;
    private boolean toH5;

    /**
     * Getters return field values exactly as stored, with no defaulting or copying.
     */
    public String getAddress() {
        return address;
    }

    public String getAdorderid() {
        return adorderid;
    }

    public String getAfterSaleDesc() {
        return afterSaleDesc;
    }

    public int getAgencyLevel() {
        return agencyLevel;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getBuyerNick() {
        return buyerNick;
    }

    public String getCaddr() {
        return caddr;
    }

    public String getCaddrid() {
        return caddrid;
    }

    public String getCanShip() {
        return canShip;
    }

    public String getCancelState() {
        return cancelState;
    }

    public void setCancelState(String cancelState) {
        this.cancelState = cancelState;
    }

    public String getCancelStateDescribe() {
        return cancelStateDescribe;
    }

    public void setCancelStateDescribe(String cancelStateDescribe) {
        this.cancelStateDescribe = cancelStateDescribe;
    }

    public String getCancelTips() {
        return cancelTips;
    }

    public String getCancelTipsTitle() {
        return cancelTipsTitle;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getCardpwd() {
        return cardpwd;
    }

    public String getCartproductid() {
        return cartproductid;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChima() {
        return chima;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getCombineNum() {
        return combineNum;
    }

    public String getCommission() {
        return commission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCrossBorderProduct() {
        return crossBorderProduct;
    }

    public String getDanwei() {
        return danwei;
    }

    public String getDesc() {
        return desc;
    }

    public int getDingdanzhuangtai() {
        return dingdanzhuangtai;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getEndtimeshuzi() {
        return endtimeshuzi;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public String getHighCommission() {
        return highCommission;
    }

    public int getHotProduct() {
        return hotProduct;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsAfterSaleEnd() {
        return isAfterSaleEnd;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public int getIsEncode() {
        return isEncode;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public int getIsShowBuyAgainButton() {
        return isShowBuyAgainButton;
    }

    public int getIsShowCancelButton() {
        return isShowCancelButton;
    }

    public int getIsShowChangeSizeButton() {
        return isShowChangeSizeButton;
    }

    public int getIsShowH5Message() {
        return isShowH5Message;
    }

    public int getIsvirtual() {
        return isvirtual;
    }

    public int getJianshu() {
        return jianshu;
    }

    public int getJiesuanjia() {
        return jiesuanjia;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getLogisticDesc() {
        return logisticDesc;
    }

    public String getLowPriceTip() {
        return lowPriceTip;
    }

    public Integer getMainQueryItem() {
        return mainQueryItem;
    }

    public String getMerchantImg() {
        return merchantImg;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNeedid() {
        return needid;
    }

    public String getNum() {
        return num;
    }

    public int getOrderChannelType() {
        return orderChannelType;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdersource() {
        return ordersource;
    }

    public Map<String,String> getOthersServiceTips() {
        return othersServiceTips;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinpai() {
        return pinpai;
    }

    public long getPinpaiHash() {
        return pinpaiHash;
    }

    public String getPinpaiurl() {
        return pinpaiurl;
    }

    public String getProductNameDesc() {
        return productNameDesc;
    }

    public String getProductid() {
        return productid;
    }

    public String getProlongSignFlag() {
        return prolongSignFlag;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getProvince() {
        return province;
    }

    public int getRealJiesuanjia() {
        return realJiesuanjia;
    }

    public String getRealpay() {
        return realpay;
    }

    public int getRealpay2c() {
        return realpay2c;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSaleAfterShow() {
        return saleAfterShow;
    }

    public String getSaleAfterShowReason() {
        return saleAfterShowReason;
    }

    public int getSalesFlag() {
        return salesFlag;
    }

    public String getSectionNumberDesc() {
        return sectionNumberDesc;
    }

    public String getSellerFreightInsurance() {
        return sellerFreightInsurance;
    }

    public String getSellerFreightInsuranceTips() {
        return sellerFreightInsuranceTips;
    }

    public String getSevenExchangeDesc() {
        return sevenExchangeDesc;
    }

    public int getShangpinzhuangtai() {
        return shangpinzhuangtai;
    }

    public String getShangpinzhuangtaiDescription() {
        return shangpinzhuangtaiDescription;
    }

    public String getShopNickName() {
        return shopNickName;
    }

    public int getShuliang() {
        return shuliang;
    }

    public ProductSKU getSku() {
        return sku;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSkuname() {
        return skuname;
    }

    public String getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public String getStyleDesc() {
        return styleDesc;
    }

    public String getThirdlevelid() {
        return thirdlevelid;
    }

    public String getUnPayMessage() {
        return unPayMessage;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    /** Whether the keyword (typed, or a scanned code) is in the product's name or barcode. */
    public boolean isConain(String keyword) {
        // Besides name and barcode, productNameDesc is searched too; each field is checked only
        // when non-null, and the checks stop at the first hit, name first. String.contains is a
        // case-sensitive substring match, so an empty keyword matches any line with at least one
        // of the three fields set, and a null keyword throws NullPointerException as soon as a
        // non-null field is reached. Example: name null, barcode "ABC123" and keyword "C12" gives
        // true through the barcode check.
        return (name != null && name.contains(keyword))
                || (productNameDesc != null && productNameDesc.contains(keyword))
                || (barcode != null && barcode.contains(keyword));
    }

    public boolean isLast() {
        return last;
    }

    public boolean isQueHuo() {
        return queHuo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isToH5() {
        return toH5;
    }
    public String getcAvatar() {
        return cAvatar;
    }

    public String getcHeadPortrait() {
        return cHeadPortrait;
    }

    public String getcNickname() {
        return cNickname;
    }

    /** The description without its size: the text from "尺码" up to the next "款式" (or the end) is dropped. */
    public static String getDesDeleteSize(String desc) {
        // Both markers must be present or desc comes back unchanged, so null stays null and a text
        // with "尺码" but no "款式" keeps its size part. Example: in "颜色:红 尺码:M 款式:A", 尺码 is at index
        // 5 and 款式 at 10, giving "颜色:红 " plus "款式:A", that is "颜色:红 款式:A".
        if (desc == null || desc.indexOf("尺码") < 0 || desc.indexOf("款式") < 0) return desc;
        // The search for 款式 starts at the 尺码 position, so a 款式 that appears only before the size
        // gives -1, and then everything from 尺码 on is dropped: "款式:A 尺码:M" becomes "款式:A ".
        int end = desc.indexOf("款式", desc.indexOf("尺码"));
        // indexOf("尺码") is computed again here rather than stored; it finds the same first
        // occurrence used above.
        return desc.substring(0, desc.indexOf("尺码")) + (end < 0 ? "" : desc.substring(end));
    }

    /** The product this cart line holds, with the values the two share. */
    public static Product cartProductToProduct(CartProduct cartProduct) {
        Product product = new Product();
        product.setSelected(cartProduct.isSelected());
        return product;
    }

    /**
     * The setters below assign the argument as given, with no null or range check, so any value,
     * including null for the String fields, is accepted.
     */
    public void setCAvatar(String cAvatar) {
        this.cAvatar = cAvatar;
    }

    public void setCHeadPortrait(String cHeadPortrait) {
        this.cHeadPortrait = cHeadPortrait;
    }

    public void setCNickname(String cNickname) {
        this.cNickname = cNickname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdorderid(String adorderid) {
        this.adorderid = adorderid;
    }

    public void setAfterSaleDesc(String afterSaleDesc) {
        this.afterSaleDesc = afterSaleDesc;
    }

    public void setAgencyLevel(int agencyLevel) {
        this.agencyLevel = agencyLevel;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBuyerNick(String buyerNick) {
        this.buyerNick = buyerNick;
    }

    public void setCaddr(String caddr) {
        this.caddr = caddr;
    }

    public void setCaddrid(String caddrid) {
        this.caddrid = caddrid;
    }

    public void setCanShip(String canShip) {
        this.canShip = canShip;
    }

    public void setCancelTips(String cancelTips) {
        this.cancelTips = cancelTips;
    }

    public void setCancelTipsTitle(String cancelTipsTitle) {
        this.cancelTipsTitle = cancelTipsTitle;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public void setCardpwd(String cardpwd) {
        this.cardpwd = cardpwd;
    }

    public void setCartproductid(String cartproductid) {
        this.cartproductid = cartproductid;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChima(String chima) {
        this.chima = chima;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCombineNum(int combineNum) {
        this.combineNum = combineNum;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrossBorderProduct(String crossBorderProduct) {
        this.crossBorderProduct = crossBorderProduct;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDingdanzhuangtai(int dingdanzhuangtai) {
        this.dingdanzhuangtai = dingdanzhuangtai;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setEndtimeshuzi(String endtimeshuzi) {
        this.endtimeshuzi = endtimeshuzi;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public void setHighCommission(String highCommission) {
        this.highCommission = highCommission;
    }

    public void setHotProduct(int hotProduct) {
        this.hotProduct = hotProduct;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsAfterSaleEnd(int isAfterSaleEnd) {
        this.isAfterSaleEnd = isAfterSaleEnd;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsEncode(int isEncode) {
        this.isEncode = isEncode;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public void setIsShowBuyAgainButton(int isShowBuyAgainButton) {
        this.isShowBuyAgainButton = isShowBuyAgainButton;
    }

    public void setIsShowCancelButton(int isShowCancelButton) {
        this.isShowCancelButton = isShowCancelButton;
    }

    public void setIsShowChangeSizeButton(int isShowChangeSizeButton) {
        this.isShowChangeSizeButton = isShowChangeSizeButton;
    }

    public void setIsShowH5Message(int isShowH5Message) {
        this.isShowH5Message = isShowH5Message;
    }

    public void setIsvirtual(int isvirtual) {
        this.isvirtual = isvirtual;
    }

    public void setJianshu(int jianshu) {
        this.jianshu = jianshu;
    }

    public void setJiesuanjia(int jiesuanjia) {
        this.jiesuanjia = jiesuanjia;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public void setLogisticDesc(String logisticDesc) {
        this.logisticDesc = logisticDesc;
    }

    public void setLowPriceTip(String lowPriceTip) {
        this.lowPriceTip = lowPriceTip;
    }

    public void setMainQueryItem(Integer mainQueryItem) {
        this.mainQueryItem = mainQueryItem;
    }

    public void setMerchantImg(String merchantImg) {
        this.merchantImg = merchantImg;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedid(String needid) {
        this.needid = needid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrderChannelType(int orderChannelType) {
        this.orderChannelType = orderChannelType;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public void setOthersServiceTips(Map<String,String> othersServiceTips) {
        this.othersServiceTips = othersServiceTips;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public void setPinpaiHash(long pinpaiHash) {
        this.pinpaiHash = pinpaiHash;
    }

    public void setPinpaiurl(String pinpaiurl) {
        this.pinpaiurl = pinpaiurl;
    }

    public void setProductNameDesc(String productNameDesc) {
        this.productNameDesc = productNameDesc;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProlongSignFlag(String prolongSignFlag) {
        this.prolongSignFlag = prolongSignFlag;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealJiesuanjia(int realJiesuanjia) {
        this.realJiesuanjia = realJiesuanjia;
    }

    public void setRealpay(String realpay) {
        this.realpay = realpay;
    }

    public void setRealpay2c(int realpay2c) {
        this.realpay2c = realpay2c;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setSaleAfterShow(int saleAfterShow) {
        this.saleAfterShow = saleAfterShow;
    }

    public void setSaleAfterShowReason(String saleAfterShowReason) {
        this.saleAfterShowReason = saleAfterShowReason;
    }

    public void setSalesFlag(int salesFlag) {
        this.salesFlag = salesFlag;
    }

    public void setSectionNumberDesc(String sectionNumberDesc) {
        this.sectionNumberDesc = sectionNumberDesc;
    }

    public void setSellerFreightInsurance(String sellerFreightInsurance) {
        this.sellerFreightInsurance = sellerFreightInsurance;
    }

    public void setSellerFreightInsuranceTips(String sellerFreightInsuranceTips) {
        this.sellerFreightInsuranceTips = sellerFreightInsuranceTips;
    }

    public void setSevenExchangeDesc(String sevenExchangeDesc) {
        this.sevenExchangeDesc = sevenExchangeDesc;
    }

    public void setShangpinzhuangtai(int shangpinzhuangtai) {
        this.shangpinzhuangtai = shangpinzhuangtai;
    }

    public void setShangpinzhuangtaiDescription(String shangpinzhuangtaiDescription) {
        this.shangpinzhuangtaiDescription = shangpinzhuangtaiDescription;
    }

    public void setShopNickName(String shopNickName) {
        this.shopNickName = shopNickName;
    }

    public void setShuliang(int shuliang) {
        this.shuliang = shuliang;
    }

    public void setSku(ProductSKU sku) {
        this.sku = sku;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStyleDesc(String styleDesc) {
        this.styleDesc = styleDesc;
    }

    public void setThirdlevelid(String thirdlevelid) {
        this.thirdlevelid = thirdlevelid;
    }

    public void setUnPayMessage(String unPayMessage) {
        this.unPayMessage = unPayMessage;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setQueHuo(boolean queHuo) {
        this.queHuo = queHuo;
    }

    public void setToH5(boolean toH5) {
        this.toH5 = toH5;
    }
}
