/*
 * Holds one live-room product and turns its SKU price data into display strings. Each show* method
 * checks that skuCurrentPriceInfo is not null and the amount is positive, and the matching string
 * method calls it first, so callers get an empty string instead of a formatted zero. Every amount
 * goes through fmt, which adds the ¥ sign unless told not to. The Parcel constructor and
 * writeToParcel share one fixed field order, and for IBaseDiff, diffId returns productCode while
 * diffContent returns the toString text.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDiff;

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class LiveProductModel implements Parcelable, IBaseDiff {

    /**
     * 商品编码
     */
    public String productCode;

    // 排序号
    public int sortNum;

    // 是否已经上屏
    public boolean isUpScreen;

    public boolean hasSlice;

    // 商品上下文中使用的唯一ID
    public String uniqueId;

    // 活动id
    public String activityId;

    // 活动类型
    public int activityType;

    public String activitySpuId;

    // 选中的skuId
    public String selectSkuId;

    // 活动状态
    public int activityStatus;

    /**
     * spu ID
     */
    public String spuId;

    /**
     * 商品标题
     */
    public String title;

    /**
     * 是否售空
     */
    public boolean spuSellOut;

    /**
     * 是否上架
     */
    public boolean spuOnline;

    /**
     * 是否sku同价
     */
    public boolean skuSamePriceFlag;

    /**
     * 库存
     */
    public int skuQuantity;

    /**
     * 当前sku 价格
     */
    public LiveProductSKUCurrentPrice skuCurrentPriceInfo;

    /**
     * 当前sku 图片
     */
    public List<String> skuMainImageUrls;

    /**
     * 商品所属商家编码
     */
    public String merchantCode;

    public String indexShowing() {
        return String.valueOf(sortNum);
    }

    /**
     * Only the first image URL is used; a null or empty list gives an empty string rather than
     * null.
     */
    public String getSkuImageUrl() {
        if (skuMainImageUrls != null && !skuMainImageUrls.isEmpty()) {
            return skuMainImageUrls.get(0);
        }

        return "";
    }


    /**
     * Commission shows only when it is above zero, so zero, a negative value or a missing price
     * object all hide it.
     */
    public boolean showCommission() {
        return skuCurrentPriceInfo != null && skuCurrentPriceInfo.commission > 0;
    }

    /**
     * Relies on showCommission for the null and positive check before it reads the price object,
     * e.g. 12.5 becomes "¥12.5".
     */
    public String commission() {
        if (showCommission()) {
            return fmt(skuCurrentPriceInfo.commission);
        }
        return "";
    }

    public boolean showCommissionAddition() {
        return skuCurrentPriceInfo != null && skuCurrentPriceInfo.commissionAddition > 0;
    }

    public String commissionAddition() {
        if (showCommissionAddition()) {
            return fmt(skuCurrentPriceInfo.commissionAddition);
        }
        return "";
    }

    /**
     * tagPrice is a boxed Double, so the null test must come before the comparison, which unboxes
     * it.
     */
    public boolean showTagPrice() {
        return skuCurrentPriceInfo != null && skuCurrentPriceInfo.tagPrice != null
                && skuCurrentPriceInfo.tagPrice > 0;
    }

    public String tagPrice() {
        if (showTagPrice()) {
            return fmt(skuCurrentPriceInfo.tagPrice.doubleValue());
        }

        return "";
    }



    public String marketingPriceNoUnit() {
        return formatMarketingPrice(false);
    }

    public String marketingPrice() {
        return formatMarketingPrice(true);
    }

    /**
     * Shared by marketingPrice and marketingPriceNoUnit; a missing price object or a
     * marketingPrice of zero or less gives an empty string in both.
     */
    private String formatMarketingPrice(boolean ifNeedUnit) {
        if (skuCurrentPriceInfo != null) {
            if (skuCurrentPriceInfo.marketingPrice > 0) {
                return fmt(skuCurrentPriceInfo.marketingPrice, ifNeedUnit);
            }
        }

        return "";
    }

    private String fmt(double price) {
        return fmt(price, true);
    }

    /**
     * Keeps at most one decimal place and drops a trailing zero: 99.0 gives "¥99", and 2.25 gives
     * "¥2.2" under DecimalFormat's default half-even rounding. The decimal separator follows the
     * default locale.
     */
    private String fmt(double price, boolean ifNeedUnit) {
        StringBuilder res = new StringBuilder();
        if (ifNeedUnit) {
            res.append("¥");
        }

        res.append(new DecimalFormat("#.#").format(price));

        return res.toString();
    }


    public LiveProductModel() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added or moved on
     * one side must be changed on the other too. skuCurrentPriceInfo, merchantCode and the fields
     * declared after toString are not read, so they stay null after unparceling.
     */
    protected LiveProductModel(Parcel in) {
        productCode = in.readString();
        sortNum = in.readInt();
        isUpScreen = in.readByte() != 0;
        hasSlice = in.readByte() != 0;
        uniqueId = in.readString();
        activityId = in.readString();
        activityType = in.readInt();
        activitySpuId = in.readString();
        selectSkuId = in.readString();
        activityStatus = in.readInt();
        spuId = in.readString();
        title = in.readString();
        spuSellOut = in.readByte() != 0;
        spuOnline = in.readByte() != 0;
        skuSamePriceFlag = in.readByte() != 0;
        skuQuantity = in.readInt();
        skuMainImageUrls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeInt(sortNum);
        dest.writeByte((byte) (isUpScreen ? 1 : 0));
        dest.writeByte((byte) (hasSlice ? 1 : 0));
        dest.writeString(uniqueId);
        dest.writeString(activityId);
        dest.writeInt(activityType);
        dest.writeString(activitySpuId);
        dest.writeString(selectSkuId);
        dest.writeInt(activityStatus);
        dest.writeString(spuId);
        dest.writeString(title);
        dest.writeByte((byte) (spuSellOut ? 1 : 0));
        dest.writeByte((byte) (spuOnline ? 1 : 0));
        dest.writeByte((byte) (skuSamePriceFlag ? 1 : 0));
        dest.writeInt(skuQuantity);
        dest.writeStringList(skuMainImageUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor; LiveRoomProductEntity declares its own
     * creator so that it unparcels as the subclass.
     */
    public static final Creator<LiveProductModel> CREATOR = new Creator<LiveProductModel>() {
        @Override
        public LiveProductModel createFromParcel(Parcel in) {
            return new LiveProductModel(in);
        }

        @Override
        public LiveProductModel[] newArray(int size) {
            return new LiveProductModel[size];
        }
    };

    /**
     * Identity comes from productCode alone; uniqueId and sortNum play no part in it.
     */
    @NonNull
    @Override
    public String diffId() {
        return productCode;
    }

    /**
     * Only fields that appear in toString count toward content. LiveProductSKUCurrentPrice does
     * not override toString, so its part of the text is the object's identity string, and a
     * replaced price object counts as a change even when its values are equal.
     */
    @NonNull
    @Override
    public String diffContent() {
        return this.toString();
    }

    @Override
    public String toString() {
        return "LiveProductModel{" +
                "productCode='" + productCode + '\'' +
                ", sortNum=" + sortNum +
                ", isUpScreen=" + isUpScreen +
                ", hasSlice=" + hasSlice +
                ", uniqueId='" + uniqueId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityType=" + activityType +
                ", activitySpuId='" + activitySpuId + '\'' +
                ", selectSkuId='" + selectSkuId + '\'' +
                ", activityStatus=" + activityStatus +
                ", spuId='" + spuId + '\'' +
                ", title='" + title + '\'' +
                ", spuSellOut=" + spuSellOut +
                ", spuOnline=" + spuOnline +
                ", skuSamePriceFlag=" + skuSamePriceFlag +
                ", skuQuantity=" + skuQuantity +
                ", skuCurrentPriceInfo=" + skuCurrentPriceInfo +
                ", skuMainImageUrls=" + skuMainImageUrls +
                '}';
    }

    // 商品扩展属性 三级
    public String firstPropertyValue;
    /**
     * These fields and the others declared below are neither parceled nor included in toString, so
     * they do not affect diffContent.
     */
    public String secondPropertyValue;
    public String thirdPropertyValue;

    // 生效时间
    public String promotionStartTime;
    public String promotionEndTime;

    // sku尺码图
    public String sizeUrl;

    // sku扩展信息
    public LiveProductSKUExtendInfo skuExtendInfoVO;

    // 品牌信息
    public LiveProductBrandInfo brandInfo;
}
