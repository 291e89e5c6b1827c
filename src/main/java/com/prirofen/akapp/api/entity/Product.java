/*
 * Holds the many fields of one product, nearly all with a plain getter and setter, plus a few
 * methods that derive values from them. hasNoSku and enableForward read the skus list, and both
 * treat a null list as no SKUs. weixinDesc and trailDesc build the forward text through the
 * private forwardDesc and differ only in whether sold-out sizes are listed: trailDesc always lists
 * them, while weixinDesc asks the app config on each call. getImageUrls gives a never-null image
 * list, and getSkuGrideNum turns the screen width and maxSkuLength into a column count.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import android.content.Context;

import com.velvovio.ui.model.ForwardProductVO;
import com.welrerio.common.App;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each object type held here, such as
 * ProductSKU, VideoInfo and ForwardRecord, must itself be Serializable for a Product to serialize.
 */
public class Product implements Serializable {

    /** The SKU the user picked, if any. */
    public ProductSKU sku;
    /**
     * Its getter is spelled getaPieceIssuing while its setter is setAPieceIssuing, so a search for
     * one spelling does not find the other.
     */
    private String aPieceIssuing;
    private String appId;
    private String buymodel;
    /**
     * forwardDesc adds the set line only when this is above 1, so 0 (never set) and 1 give the
     * same text.
     */
    private int combinationNum;
    private CommentsBean comment;
    private int commentCount;
    private String crossBorderProduct;
    private int daigoufei;
    private String desc;
    /**
     * forwardDesc prints this only when it is above 0, divided by 100.0 like xiaoshoujia, so a
     * value never set leaves the tag price out.
     */
    private int diaopaijia;
    private int follow;
    private String formatDesc;
    private int forwardFlag;
    private ForwardProductVO forwardProductVO;
    private ForwardRecord forwardRecord;
    private String freightFlagDesc;
    private String hdImageData;
    private int highLowPrice;
    private int hotProduct;
    private String id;
    /**
     * There is no instance getter for this list; reads go through the static getImageUrls, which
     * returns an empty list when the product or this field is null.
     */
    private List<String> imageUrls;
    private List<String> imageUrlsBarCode;
    private int isBBC;
    private int isExchangeRefundGoods;
    private String isExchangeRefundGoodsDesc;
    private int isvirtual;
    private int itemType;
    private int jiesuanjia;
    /**
     * forwardDesc writes an empty string in its place when it is null, so the style line is blank
     * rather than holding the word null.
     */
    private String kuanshiDesc;
    private String liveNo;
    private String liveid;
    private List<String> localImageUrls;
    private String materialCoverPic;
    /**
     * getSkuGrideNum adds 14 to the cell width for each unit of this value. Nothing here updates
     * it when skus change, so it must be set alongside them.
     */
    private int maxSkuLength;
    private String name;
    private NXDiscountVO nxDiscountVO;
    private String packageId;
    private String pinpai;
    private String pinpaiurl;
    private int producSpikeType;
    private String productSubscriptUrl;
    private int productTagByTransition;
    private int productType;
    private int productTypeFlag;
    private String qrLink;
    private List<FullReturnBean> rankFullReturnVos;
    private int refuseOrder;
    private String richLabUrl;
    private int salestype;
    private int secKillRemainTime;
    private String secondKillDesc;
    private int secondKillPrice;
    private String secondKillTitle;
    private String selectChimaDesc;
    /**
     * The only boxed numeric field, so it can be null, while every int field defaults to 0.
     * Unboxing the value from getShopAddPrice into an int throws NullPointerException when it was
     * never set.
     */
    private Integer shopAddPrice;
    private int shopAddPriceType;
    private String skuString;
    /**
     * hasNoSku, enableForward and forwardDesc all read this list and treat null as no SKUs.
     * setSkus and updateSKU both replace it with the caller's list object without copying.
     */
    private List<ProductSKU> skus;
    private int statu;
    /**
     * Starts the first line of the forward text, followed by the price.
     */
    private String titleDesc;
    private String topMsg;
    private String upMsg;
    private VideoInfo videoInfo;
    private String viewxuhao;
    private int vipSixDaigouFee;
    private int vipSixSalePrice;
    /**
     * forwardDesc divides this by 100.0 before formatting, so 12990 reaches getNum2Decimal as
     * 129.9.
     */
    private int xiaoshoujia;
    private int xuhao;
    /**
     * These boolean flags default to false and are stored on their own; none of hasNoSku,
     * enableForward, the forward text or the grid count reads them.
     */
    private boolean endProduct;
    private boolean hasMiaosha;
    private boolean quehuo;
    private boolean sZJM;
    private boolean secondKilling;
    private boolean selected;
    private boolean videoEmpty;
    private String associateWxTemplateId;
    private String forwardLink;
    private String forwardTag;
    private String forwardTips;
    private int qrForwardModel;
    private String remarks;
    private int shopBalancePrice;

    public String getAppId() {
        return appId;
    }

    public String getBuymodel() {
        return buymodel;
    }

    public int getCombinationNum() {
        return combinationNum;
    }

    public CommentsBean getComment() {
        return comment;
    }

    public void setComment(CommentsBean comment) {
        this.comment = comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCrossBorderProduct() {
        return crossBorderProduct;
    }

    public int getDaigoufei() {
        return daigoufei;
    }

    public String getDesc() {
        return desc;
    }

    public int getDiaopaijia() {
        return diaopaijia;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getFormatDesc() {
        return formatDesc;
    }

    public int getForwardFlag() {
        return forwardFlag;
    }

    public void setForwardFlag(int forwardFlag) {
        this.forwardFlag = forwardFlag;
    }

    public ForwardProductVO getForwardProductVO() {
        return forwardProductVO;
    }

    public ForwardRecord getForwardRecord() {
        return forwardRecord;
    }

    public void setForwardRecord(ForwardRecord forwardRecord) {
        this.forwardRecord = forwardRecord;
    }

    public String getFreightFlagDesc() {
        return freightFlagDesc;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public int getHighLowPrice() {
        return highLowPrice;
    }

    public int getHotProduct() {
        return hotProduct;
    }

    public String getId() {
        return id;
    }

    /**
     * List and object getters such as this one return the stored reference, not a copy, so changes
     * made through the result reach this product.
     */
    public List<String> getImageUrlsBarCode() {
        return imageUrlsBarCode;
    }

    public int getIsBBC() {
        return isBBC;
    }

    public int getIsExchangeRefundGoods() {
        return isExchangeRefundGoods;
    }

    public String getIsExchangeRefundGoodsDesc() {
        return isExchangeRefundGoodsDesc;
    }

    public int getIsvirtual() {
        return isvirtual;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getJiesuanjia() {
        return jiesuanjia;
    }

    public String getKuanshiDesc() {
        return kuanshiDesc;
    }

    public String getLiveNo() {
        return liveNo;
    }

    public String getLiveid() {
        return liveid;
    }

    public List<String> getLocalImageUrls() {
        return localImageUrls;
    }

    public String getMaterialCoverPic() {
        return materialCoverPic;
    }

    public int getMaxSkuLength() {
        return maxSkuLength;
    }

    public String getName() {
        return name;
    }

    public NXDiscountVO getNxDiscountVO() {
        return nxDiscountVO;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPinpai() {
        return pinpai;
    }

    public String getPinpaiurl() {
        return pinpaiurl;
    }

    public int getProducSpikeType() {
        return producSpikeType;
    }

    public String getProductSubscriptUrl() {
        return productSubscriptUrl;
    }

    public int getProductTagByTransition() {
        return productTagByTransition;
    }

    public int getProductType() {
        return productType;
    }

    public int getProductTypeFlag() {
        return productTypeFlag;
    }

    public String getQrLink() {
        return qrLink;
    }

    public List<FullReturnBean> getRankFullReturnVos() {
        return rankFullReturnVos;
    }

    public int getRefuseOrder() {
        return refuseOrder;
    }

    public String getRichLabUrl() {
        return richLabUrl;
    }

    public int getSalestype() {
        return salestype;
    }

    public int getSecKillRemainTime() {
        return secKillRemainTime;
    }

    public void setSecKillRemainTime(int secKillRemainTime) {
        this.secKillRemainTime = secKillRemainTime;
    }

    public String getSecondKillDesc() {
        return secondKillDesc;
    }

    public int getSecondKillPrice() {
        return secondKillPrice;
    }

    public String getSecondKillTitle() {
        return secondKillTitle;
    }

    public String getSelectChimaDesc() {
        return selectChimaDesc;
    }

    /**
     * Returns null when never set, unlike the int getters, which return 0.
     */
    public Integer getShopAddPrice() {
        return shopAddPrice;
    }

    /**
     * Accepts null, which getShopAddPrice then returns as is.
     */
    public void setShopAddPrice(Integer shopAddPrice) {
        this.shopAddPrice = shopAddPrice;
    }

    public int getShopAddPriceType() {
        return shopAddPriceType;
    }

    public void setShopAddPriceType(int shopAddPriceType) {
        this.shopAddPriceType = shopAddPriceType;
    }

    public String getSkuString() {
        return skuString;
    }

    /**
     * Returns the stored list, which may be null; hasNoSku gives a null-safe emptiness check.
     */
    public List<ProductSKU> getSkus() {
        return skus;
    }

    public int getStatu() {
        return statu;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public String getTopMsg() {
        return topMsg;
    }

    public String getUpMsg() {
        return upMsg;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getViewxuhao() {
        return viewxuhao;
    }

    public int getVipSixDaigouFee() {
        return vipSixDaigouFee;
    }

    public int getVipSixSalePrice() {
        return vipSixSalePrice;
    }

    public int getXiaoshoujia() {
        return xiaoshoujia;
    }

    public int getXuhao() {
        return xuhao;
    }

    public boolean isEndProduct() {
        return endProduct;
    }

    public boolean isHasMiaosha() {
        return hasMiaosha;
    }

    public boolean isQuehuo() {
        return quehuo;
    }

    public boolean isSZJM() {
        return sZJM;
    }

    public boolean isSecondKilling() {
        return secondKilling;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVideoEmpty() {
        return videoEmpty;
    }

    public String getAssociateWxTemplateId() {
        return associateWxTemplateId;
    }

    public void setAssociateWxTemplateId(String associateWxTemplateId) {
        this.associateWxTemplateId = associateWxTemplateId;
    }

    public String getForwardLink() {
        return forwardLink;
    }

    public void setForwardLink(String forwardLink) {
        this.forwardLink = forwardLink;
    }

    public String getForwardTag() {
        return forwardTag;
    }

    public void setForwardTag(String forwardTag) {
        this.forwardTag = forwardTag;
    }

    public String getForwardTips() {
        return forwardTips;
    }

    public void setForwardTips(String forwardTips) {
        this.forwardTips = forwardTips;
    }

    public int getQrForwardModel() {
        return qrForwardModel;
    }

    public void setQrForwardModel(int qrForwardModel) {
        this.qrForwardModel = qrForwardModel;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getShopBalancePrice() {
        return shopBalancePrice;
    }

    public void setShopBalancePrice(int shopBalancePrice) {
        this.shopBalancePrice = shopBalancePrice;
    }
    public String getaPieceIssuing() {
        return aPieceIssuing;
    }

    /**
     * True for a null list and for an empty one alike, so callers need no separate null check.
     */
    public boolean hasNoSku() {
        return skus == null || skus.isEmpty();
    }

    /** A product can be forwarded while one of its SKUs is in stock. */
    public boolean enableForward() {
        // A null list skips the loop and an empty one never enters it, so both end in false.
        if (skus != null) {
            for (ProductSKU productSKU : skus) {
                // Returns at the first SKU not sold out; e.g. S sold out and M in stock gives true
                // on reaching M, without reading any later SKU.
                if (!productSKU.isSkuSoldOut()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The forward text of a product on sale: its sizes in stock, or all of them when the
     * out-of-stock setting (key_out_of_stock) is 2.
     */
    public String weixinDesc() {
        // The config lookup passes 1 as its second argument and runs on every call. Only a stored
        // value of exactly 2 lists sold-out sizes; any other value lists just the in-stock ones.
        return forwardDesc(App.getAppConfig().get("key_out_of_stock", 1) == 2);
    }

    /** The forward text of a coming sale's product, with all its sizes. */
    public String trailDesc() {
        // Passes true no matter what the config holds, so sold-out sizes always appear.
        return forwardDesc(true);
    }

    /** Title and price, sizes, style, tag price and the set's count, a line each. */
    private String forwardDesc(boolean allSizes) {
        StringBuilder message = new StringBuilder();
        // The price is the int divided by 100.0 and formatted by getNum2Decimal; e.g. titleDesc
        // Coat with xiaoshoujia 12990 starts the text with Coat-¥, then the formatted 129.9, then
        // a line break.
        message.append(titleDesc).append("-¥").append(StringUtils.getNum2Decimal(xiaoshoujia / 100.0)).append("\n");
        if (skus != null) {
            for (ProductSKU productSKU : skus) {
                // With allSizes false, sold-out SKUs are skipped. Each kept size label is followed
                // by one space, so S and M in stock give the line "S M ", and no SKUs give an
                // empty line.
                if (allSizes || !productSKU.isSkuSoldOut()) {
                    message.append(productSKU.getChima()).append(" ");
                }
            }
        }
        // Ends the sizes line, then writes the style line, which always ends with a line break.
        message.append("\n").append(kuanshiDesc == null ? "" : kuanshiDesc).append("\n");
        // The tag price part has no line break of its own; when diaopaijia is 0 or less, nothing
        // is written here.
        if (diaopaijia > 0) {
            message.append("吊牌价 ¥").append(StringUtils.getNum2Decimal(diaopaijia / 100.0));
        }
        // The set line brings its own leading line break, so combinationNum 3 appends a new line
        // that holds the number 3.
        if (combinationNum > 1) {
            message.append("\n此商品").append(combinationNum).append("件一组");
        }
        return message.toString();
    }

    /** The product's images, an empty list when it has none. */
    public static List<String> getImageUrls(Product product) {
        // Gives back the product's own list when one is present, so changes to the result change
        // the product; the empty fallback is a new list on each call and is not stored on the
        // product.
        return product == null || product.imageUrls == null ? new ArrayList<>() : product.imageUrls;
    }

    /** Columns of the SKU grid: as many cells of the longest SKU label as fit across the screen. */
    public int getSkuGrideNum(Context context) {
        // density is pixels per dp, e.g. 3.0 on a 480 dpi screen.
        float density = context.getResources().getDisplayMetrics().density;
        // Screen width in dp: 1080 px at density 3.0 gives 360.
        float screenDp = context.getResources().getDisplayMetrics().widthPixels / density;
        // Cell width in dp is maxSkuLength times 14 plus 24, and the cast drops the fraction. E.g.
        // 360 dp with maxSkuLength 4 gives 360 / 80 = 4.5, so 4 columns, and maxSkuLength 0 gives
        // 360 / 24 = 15.
        return (int) (screenDp / (maxSkuLength * 14 + 24));
    }

    public void updateSKU(List<ProductSKU> skuList) {
        // Does the same as setSkus: the list is not copied, and maxSkuLength is left as it was.
        this.skus = skuList;
    }

    public void setAPieceIssuing(String aPieceIssuing) {
        this.aPieceIssuing = aPieceIssuing;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBuymodel(String buymodel) {
        this.buymodel = buymodel;
    }

    public void setCombinationNum(int combinationNum) {
        this.combinationNum = combinationNum;
    }

    public void setCrossBorderProduct(String crossBorderProduct) {
        this.crossBorderProduct = crossBorderProduct;
    }

    public void setDaigoufei(int daigoufei) {
        this.daigoufei = daigoufei;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiaopaijia(int diaopaijia) {
        this.diaopaijia = diaopaijia;
    }

    public void setFormatDesc(String formatDesc) {
        this.formatDesc = formatDesc;
    }

    public void setForwardProductVO(ForwardProductVO forwardProductVO) {
        this.forwardProductVO = forwardProductVO;
    }

    public void setFreightFlagDesc(String freightFlagDesc) {
        this.freightFlagDesc = freightFlagDesc;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public void setHighLowPrice(int highLowPrice) {
        this.highLowPrice = highLowPrice;
    }

    public void setHotProduct(int hotProduct) {
        this.hotProduct = hotProduct;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * null is accepted, and getImageUrls then returns an empty list.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImageUrlsBarCode(List<String> imageUrlsBarCode) {
        this.imageUrlsBarCode = imageUrlsBarCode;
    }

    public void setIsBBC(int isBBC) {
        this.isBBC = isBBC;
    }

    public void setIsExchangeRefundGoods(int isExchangeRefundGoods) {
        this.isExchangeRefundGoods = isExchangeRefundGoods;
    }

    public void setIsExchangeRefundGoodsDesc(String isExchangeRefundGoodsDesc) {
        this.isExchangeRefundGoodsDesc = isExchangeRefundGoodsDesc;
    }

    public void setIsvirtual(int isvirtual) {
        this.isvirtual = isvirtual;
    }

    public void setJiesuanjia(int jiesuanjia) {
        this.jiesuanjia = jiesuanjia;
    }

    public void setKuanshiDesc(String kuanshiDesc) {
        this.kuanshiDesc = kuanshiDesc;
    }

    public void setLiveNo(String liveNo) {
        this.liveNo = liveNo;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    /**
     * Kept apart from imageUrls; getImageUrls never reads this list.
     */
    public void setLocalImageUrls(List<String> localImageUrls) {
        this.localImageUrls = localImageUrls;
    }

    public void setMaterialCoverPic(String materialCoverPic) {
        this.materialCoverPic = materialCoverPic;
    }

    /**
     * Feeds getSkuGrideNum, so update it together with skus when the size labels change length.
     */
    public void setMaxSkuLength(int maxSkuLength) {
        this.maxSkuLength = maxSkuLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNxDiscountVO(NXDiscountVO nxDiscountVO) {
        this.nxDiscountVO = nxDiscountVO;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public void setPinpaiurl(String pinpaiurl) {
        this.pinpaiurl = pinpaiurl;
    }

    public void setProducSpikeType(int producSpikeType) {
        this.producSpikeType = producSpikeType;
    }

    public void setProductSubscriptUrl(String productSubscriptUrl) {
        this.productSubscriptUrl = productSubscriptUrl;
    }

    public void setProductTagByTransition(int productTagByTransition) {
        this.productTagByTransition = productTagByTransition;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductTypeFlag(int productTypeFlag) {
        this.productTypeFlag = productTypeFlag;
    }

    public void setQrLink(String qrLink) {
        this.qrLink = qrLink;
    }

    public void setRankFullReturnVos(List<FullReturnBean> rankFullReturnVos) {
        this.rankFullReturnVos = rankFullReturnVos;
    }

    public void setRefuseOrder(int refuseOrder) {
        this.refuseOrder = refuseOrder;
    }

    public void setRichLabUrl(String richLabUrl) {
        this.richLabUrl = richLabUrl;
    }

    public void setSalestype(int salestype) {
        this.salestype = salestype;
    }

    public void setSecondKillDesc(String secondKillDesc) {
        this.secondKillDesc = secondKillDesc;
    }

    public void setSecondKillPrice(int secondKillPrice) {
        this.secondKillPrice = secondKillPrice;
    }

    public void setSecondKillTitle(String secondKillTitle) {
        this.secondKillTitle = secondKillTitle;
    }

    public void setSelectChimaDesc(String selectChimaDesc) {
        this.selectChimaDesc = selectChimaDesc;
    }

    public void setSkuString(String skuString) {
        this.skuString = skuString;
    }

    /**
     * Same effect as updateSKU: the field now holds the given list itself.
     */
    public void setSkus(List<ProductSKU> skus) {
        this.skus = skus;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    /**
     * forwardDesc reads it on each call as the start of the forward text.
     */
    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public void setTopMsg(String topMsg) {
        this.topMsg = topMsg;
    }

    public void setUpMsg(String upMsg) {
        this.upMsg = upMsg;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setViewxuhao(String viewxuhao) {
        this.viewxuhao = viewxuhao;
    }

    public void setVipSixDaigouFee(int vipSixDaigouFee) {
        this.vipSixDaigouFee = vipSixDaigouFee;
    }

    public void setVipSixSalePrice(int vipSixSalePrice) {
        this.vipSixSalePrice = vipSixSalePrice;
    }

    /**
     * forwardDesc reads this value on each call, so a change shows up in the next forward text.
     */
    public void setXiaoshoujia(int xiaoshoujia) {
        this.xiaoshoujia = xiaoshoujia;
    }

    public void setXuhao(int xuhao) {
        this.xuhao = xuhao;
    }

    public void setEndProduct(boolean endProduct) {
        this.endProduct = endProduct;
    }

    public void setHasMiaosha(boolean hasMiaosha) {
        this.hasMiaosha = hasMiaosha;
    }

    /**
     * quehuo is stored apart from skus; enableForward and forwardDesc look only at each SKU's
     * sold-out state and never at this flag.
     */
    public void setQuehuo(boolean quehuo) {
        this.quehuo = quehuo;
    }

    public void setSZJM(boolean sZJM) {
        this.sZJM = sZJM;
    }

    public void setSecondKilling(boolean secondKilling) {
        this.secondKilling = secondKilling;
    }

    /**
     * Set on its own; nothing here derives it from videoInfo.
     */
    public void setVideoEmpty(boolean videoEmpty) {
        this.videoEmpty = videoEmpty;
    }
}
