/*
 * Carries the freight summary of an order or cart: four int totals, two PostFeeInfoBean notices,
 * and a list of PgsBean groups, each holding its products. Callers find a group with
 * getPgsByMerchantShopCode or getPgsByActivityId and then a product in it with
 * findProductInfoBySkuId; each lookup is a linear scan returning the first match or null. The
 * outer Parcelable form writes only the four totals, while the nested beans parcel every field,
 * each reading in exactly the order it writes.
 */
package com.prirofen.akapp.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class FreightInfoVO implements Parcelable {
    //运费
    public int totalFreight;
    //商品总额 ( 不包含运费 )
    public int totalPrice;
    //商品优惠金额
    public int totalDiscountAmount;
    //商品总数量
    public int totalProductCount;

    /**
     * Not written to a Parcel, so it is null on any instance rebuilt through CREATOR; the same
     * holds for platformWarnInfo and pgs.
     */
    public PostFeeInfoBean postFeeInfo;
    public PostFeeInfoBean platformWarnInfo;

    //满免运费
    public List<PgsBean> pgs;

    public FreightInfoVO() {
    }

    /**
     * Reads the four totals in the order writeToParcel writes them; reordering either side shifts
     * every value into the wrong field.
     */
    protected FreightInfoVO(Parcel in) {
        totalFreight = in.readInt();
        totalPrice = in.readInt();
        totalDiscountAmount = in.readInt();
        totalProductCount = in.readInt();
    }

    public PostFeeInfoBean getPostFeeInfo() {
        return postFeeInfo;
    }

    public void setPostFeeInfo(PostFeeInfoBean postFeeInfo) {
        this.postFeeInfo = postFeeInfo;
    }

    public PostFeeInfoBean getPlatformWarnInfo() {
        return platformWarnInfo;
    }

    public void setPlatformWarnInfo(PostFeeInfoBean platformWarnInfo) {
        this.platformWarnInfo = platformWarnInfo;
    }

    public List<PgsBean> getPgs() {
        return pgs;
    }

    public void setPgs(List<PgsBean> pgs) {
        this.pgs = pgs;
    }

    /**
     * Both keys must match: TextUtils.equals treats two nulls as equal, so a null merchantShopCode
     * finds a group whose code is also null. Returns null when pgs is null or no group matches.
     */
    public PgsBean getPgsByMerchantShopCode(String merchantShopCode, int permanentSaleFlag) {
        if (pgs == null){
            return null;
        }
        for (PgsBean pgsBean : pgs) {
            if (TextUtils.equals(pgsBean.merchantShopCode,merchantShopCode) && pgsBean.permanentSaleFlag==permanentSaleFlag){
                return pgsBean;
            }
        }
        return null;
    }

    /**
     * Same scan keyed on activityId alone; the first group with an equal id wins if several share
     * one.
     */
    public PgsBean getPgsByActivityId(String activityId) {
        if (pgs == null){
            return null;
        }
        for (PgsBean pgsBean : pgs) {
            if (TextUtils.equals(pgsBean.activityId,activityId)){
                return pgsBean;
            }
        }
        return null;
    }

    public static class PostFeeInfoBean implements Parcelable{

        public String platformFreightFlag;
        public String platformFreightMsg;

        public PostFeeInfoBean() {
        }

        /**
         * Reads flag then message, the order writeToParcel uses.
         */
        protected PostFeeInfoBean(Parcel in) {
            platformFreightFlag = in.readString();
            platformFreightMsg = in.readString();
        }

        public String getPlatformFreightFlag() {
            return platformFreightFlag;
        }

        public void setPlatformFreightFlag(String platformFreightFlag) {
            this.platformFreightFlag = platformFreightFlag;
        }

        public String getPlatformFreightMsg() {
            return platformFreightMsg;
        }

        public void setPlatformFreightMsg(String platformFreightMsg) {
            this.platformFreightMsg = platformFreightMsg;
        }

        public static final Creator<PostFeeInfoBean> CREATOR = new Creator<PostFeeInfoBean>() {
            @Override
            public PostFeeInfoBean createFromParcel(Parcel in) {
                return new PostFeeInfoBean(in);
            }

            @Override
            public PostFeeInfoBean[] newArray(int size) {
                return new PostFeeInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(platformFreightFlag);
            dest.writeString(platformFreightMsg);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalFreight);
        dest.writeInt(totalPrice);
        dest.writeInt(totalDiscountAmount);
        dest.writeInt(totalProductCount);
    }

    public static final Creator<FreightInfoVO> CREATOR = new Creator<FreightInfoVO>() {
        @Override
        public FreightInfoVO createFromParcel(Parcel in) {
            return new FreightInfoVO(in);
        }

        @Override
        public FreightInfoVO[] newArray(int size) {
            return new FreightInfoVO[size];
        }
    };

    /**
     * One group of products with a shared activity id, shop code and permanentSaleFlag, which the
     * outer lookups match on.
     */
    public static class PgsBean implements Parcelable{
        public String canShip;
        public int yunfeijine;
        public String activityId;
        public List<CartproductsBean> cartproducts;
        public int permanentSaleFlag;
        public String merchantShopCode;

        public PgsBean() {
        }

        /**
         * Compares with TextUtils.equals, so a null skuId matches the first product whose skuId is
         * also null; returns null when cartproducts is null or nothing matches.
         */
        public CartproductsBean findProductInfoBySkuId(String skuId) {
            if (cartproducts == null) {
                return null;
            }
            for (CartproductsBean cartproductsBean : cartproducts) {
                if (TextUtils.equals(skuId, cartproductsBean.skuId)) {
                    return cartproductsBean;
                }
            }
            return null;
        }

        /**
         * Parcel order differs from field order: activityId, yunfeijine, canShip, cartproducts,
         * permanentSaleFlag, merchantShopCode, matching writeToParcel; a list written as null by
         * writeTypedList comes back null here.
         */
        protected PgsBean(Parcel in) {
            activityId = in.readString();
            yunfeijine = in.readInt();
            canShip = in.readString();
            cartproducts = in.createTypedArrayList(CartproductsBean.CREATOR);
            permanentSaleFlag = in.readInt();
            merchantShopCode = in.readString();
        }

        public static final Creator<PgsBean> CREATOR = new Creator<PgsBean>() {
            @Override
            public PgsBean createFromParcel(Parcel in) {
                return new PgsBean(in);
            }

            @Override
            public PgsBean[] newArray(int size) {
                return new PgsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(activityId);
            dest.writeInt(yunfeijine);
            dest.writeString(canShip);
            // Writes each product via CartproductsBean.writeToParcel; the reading constructor
            // rebuilds them with CartproductsBean.CREATOR, so both layouts must stay in step.
            dest.writeTypedList(cartproducts);
            dest.writeInt(permanentSaleFlag);
            dest.writeString(merchantShopCode);
        }

        /**
         * One product line in a group, found by skuId through findProductInfoBySkuId.
         */
        public static class CartproductsBean implements Parcelable{

            public String productid;
            public String canShip;
            public int freightFee;
            public String skuId;
            public String productName;
            public String pictureUrl;
            public int productNum;
            /**
             * Boxed so it can be absent; the parcel code keeps null apart from 0 with a presence
             * byte.
             */
            public Integer productAmount;


            public CartproductsBean() {
            }

            protected CartproductsBean(Parcel in) {
                productid = in.readString();
                freightFee = in.readInt();
                canShip = in.readString();
                pictureUrl = in.readString();
                productName = in.readString();
                productNum = in.readInt();
                skuId = in.readString();
                // A 0 byte means productAmount was null and no int follows; any other byte is
                // followed by the amount.
                if (in.readByte() == 0) {
                    productAmount = null;
                } else {
                    productAmount = in.readInt();
                }
            }

            public static final Creator<CartproductsBean> CREATOR = new Creator<CartproductsBean>() {
                @Override
                public CartproductsBean createFromParcel(Parcel in) {
                    return new CartproductsBean(in);
                }

                @Override
                public CartproductsBean[] newArray(int size) {
                    return new CartproductsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(productid);
                dest.writeInt(freightFee);
                dest.writeString(canShip);
                dest.writeString(pictureUrl);
                dest.writeString(productName);
                dest.writeInt(productNum);
                dest.writeString(skuId);
                // productAmount 250 writes byte 1 then int 250; null writes byte 0 alone, which
                // the reading constructor turns back into null.
                if (productAmount == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(productAmount);
                }
            }
        }

    }
}
