/*
 * Represents one row of a live-room product list and feeds a multi-type adapter through
 * getItemType. Besides plain accessors, three methods work out values: getStock turns a null stock
 * into 0, isSellOut treats only normal items whose stock is exactly 0 as sold out, and isSZJM
 * needs both price figures to be positive. stockText, festivalLabel and productSubscriptUrl start
 * as empty strings, while every other String field starts as null.
 */
package com.prirofen.akapp.api.entity;

/**
 * 直播详情 商品列表 界面
 */
public class ProductList extends NewLiveProduct{
    private String id;
    //商品图片
    private String pic;
    //商品库存
    private Integer stock;
    //0 正常商品 1 预告商品 2 普通外链商品 3 预告外链商品 4 列表底部显示更多的特殊类型
    private int type;
    //回放时点评数量
    private int replayReviewNum;
    //日期
    private String startTimes;
    //库存文本
    private String stockText = "";

    private int hotProduct;

    private BrandExtend brandExtend;
    //节日文案
    private String festivalLabel = "";

    private String nxDiscount;

    //商品角标
    private String productSubscriptUrl = "";

    //最低价
    private String lowPriceUrl;
    
    //最高与最低价差
    private int highLowPrice;
    //已填省份最低价
    private int provincePrice;

    //  是否显示省钱金额标签
    public boolean isSZJM() {
        // Both values must be above 0. For example, highLowPrice 500 with provincePrice 0 gives
        // false, while 500 with 3000 gives true. Negative values also give false.
        return highLowPrice > 0 && provincePrice > 0;
    }
    
    //外链视频直播 相关
    private LiveProductVO liveProductVO;

    public BrandExtend getBrandExtend() {
        return brandExtend;
    }

    public void setBrandExtend(BrandExtend brandExtend) {
        this.brandExtend = brandExtend;
    }

    public String getNxDiscount() {
        return nxDiscount;
    }

    public void setNxDiscount(String nxDiscount) {
        this.nxDiscount = nxDiscount;
    }

    public int getHotProduct() {
        return hotProduct;
    }

    public void setHotProduct(int hotProduct) {
        this.hotProduct = hotProduct;
    }

    public String getProductSubscriptUrl() {
        return productSubscriptUrl;
    }

    public void setProductSubscriptUrl(String productSubscriptUrl) {
        this.productSubscriptUrl = productSubscriptUrl;
    }

    public String getLowPriceUrl() {
        return lowPriceUrl;
    }

    public void setLowPriceUrl(String lowPriceUrl) {
        this.lowPriceUrl = lowPriceUrl;
    }


    public int getHighLowPrice() {
        return highLowPrice;
    }

    public void setHighLowPrice(int highLowPrice) {
        this.highLowPrice = highLowPrice;
    }

    public int getProvincePrice() {
        return provincePrice;
    }

    public void setProvincePrice(int provincePrice) {
        this.provincePrice = provincePrice;
    }

    public LiveProductVO getLiveProductVO() {
        return liveProductVO;
    }

    public void setLiveProductVO(LiveProductVO liveProductVO) {
        this.liveProductVO = liveProductVO;
    }

    public String getFestivalLabel() {
        return festivalLabel;
    }

    public void setFestivalLabel(String festivalLabel) {
        this.festivalLabel = festivalLabel;
    }

    public String getStockText() {
        return stockText;
    }

    public void setStockText(String stockText) {
        this.stockText = stockText;
    }

    public int getReplayReviewNum() {
        return replayReviewNum;
    }

    public void setReplayReviewNum(int replayReviewNum) {
        this.replayReviewNum = replayReviewNum;
    }

    public String getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(String startTimes) {
        this.startTimes = startTimes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getStock() {
        // stock is boxed, so a missing value stays null, and this getter reports null as 0. That
        // is why isSellOut reads the field directly rather than calling this method.
        return stock != null ? stock : 0;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // Raw types 0 to 7 map to the constants with the same numbers, because the constants share
        // those values; 4 maps to TYPE_MORE. Any other value, such as 8 or -1, also falls through
        // to TYPE_MORE.
        if(type == 0)
            return TYPE_NORMAL;
        else if(type == 1)
            return TYPE_HERALD;
        else if(type == 2)
            return TYPE_NORMAL_VIDEO;
        else if(type == 3)
            return TYPE_HERALD_VIDEO;
        else if(type == 5)
            return TYPE_NEW_LIVE;
        else if(type == 6)
            return TYPE_NEW_LIVE_NOTICE;
        else if(type == 7)
            return TYPE_PRODUCT_VIDEO;
        else
            return TYPE_MORE;
    }

    public boolean isSellOut() {
        // Reads the field rather than getStock, so an unknown (null) stock is never treated as
        // sold out. The null check comes first, so the unboxing in stock == 0 cannot throw. For
        // example, type 0 with stock 0 is sold out, but type 0 with a null stock, or type 1 with
        // stock 0, is not.
        return getItemType() == TYPE_NORMAL && stock != null && stock == 0;
    }

    @Override
    public String toString() {
        // toString leaves out hotProduct, brandExtend, nxDiscount, productSubscriptUrl and
        // lowPriceUrl, so log output will not show them.
        return "ProductList{" +
                "id='" + id + '\'' +
                ", pic='" + pic + '\'' +
                ", stock=" + stock +
                ", type=" + type +
                ", replayReviewNum=" + replayReviewNum +
                ", startTimes='" + startTimes + '\'' +
                ", stockText='" + stockText + '\'' +
                ", festivalLabel='" + festivalLabel + '\'' +
                ", highLowPrice=" + highLowPrice +
                ", provincePrice=" + provincePrice +
                ", liveProductVO=" + liveProductVO +
                '}';
    }
}
