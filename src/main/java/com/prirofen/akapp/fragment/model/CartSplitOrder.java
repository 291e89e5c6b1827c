/*
 * Carries one split-order record: item counts and amounts, freight and insurance details,
 * consignee, coupon data, invoice and cash-on-delivery settings, and a set of display switches. It
 * can pass between Android components as a Parcel. CartSplitOrder and its nested CouponItem,
 * CouponOrder, FreightDetails and Consignee each write their fields in writeToParcel and read them
 * back in a protected Parcel constructor, which their CREATOR calls. Nested objects and lists are
 * written through their own writeToParcel and rebuilt through their CREATORs. Every class in the
 * tree must therefore read its fields in exactly the order it writes them.
 */
package com.prirofen.akapp.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.prirofen.akapp.api.entity.FreightInfoVO;

import java.io.Serializable;
import java.util.List;

@Keep
public class CartSplitOrder implements Parcelable {
    /**
     * Counts and amounts are plain ints with no unit or range check. Each goes through
     * writeInt/readInt and is 0 when never set.
     */
    public int productCount;
    public int totalAmount;
    public int freight;
    public int productAmount;
    public int couponCount;
    /**
     * May be null: writeParcelable stores a null marker for it, and readParcelable then returns
     * null, so a missing consignee survives the round trip.
     */
    public Consignee consignee;
    /**
     * Null is kept across a Parcel the same way as consignee; when present it is written by
     * CouponOrder.writeToParcel.
     */
    public CouponOrder couponOrderVO;
    /**
     * 是否显示优惠券图标
     */
    public int isShowCoupon;
    /**
     * A null list is written by writeTypedList as length -1 and comes back as null; an empty list
     * comes back as an empty ArrayList, and any list type comes back as ArrayList.
     */
    public List<FreightDetails> freightDetails;
    /**
     * 保险总金额
     */
    public int totalInsuredFee;
    /**
     * 赔付上限总金额
     */
    public int totalCompensateFee;
    /**
     * 保险明细列表
     */
    public List<InsuranceDetails> insuranceDetails;
    /**
     * 包裹类型
     */
    public int orderType;
    /**
     * 描述
     */
    public String splitOrderDesc;
    /**
     * 尾号
     */
    public String accountNumber;
    /**
     * 品牌端运费险
     */
    public String sellerFreightInsurance;
    /**
     * 是否可以开发票
     */
    public int supportInvoiceFlag = 0;
    /**
     * 电子发票协议
     */
    public String invoiceLink;
    /**
     * 发票开票公司
     */
    public String invoiceCompany;
    /**
     * 发票类型
     */
    public String invoiceType;

    /**
     * The Parcel layouts of postFeeInfo and the pgs elements are defined by the FreightInfoVO
     * types, which must supply the CREATOR used in the Parcel constructor.
     */
    public FreightInfoVO.PostFeeInfoBean postFeeInfo;
    public List<FreightInfoVO.PgsBean> pgs;
    /**
     * 是否开启货到付款
     */
    public int cashOnDelivery;
    /**
     * 货到付款描述
     */
    public String cashOnDeliveryDesc;
    /**
     * 货到付款tips
     */
    public String cashOnDeliveryTooltip;

    /**
     * Written and read last, so a new field added after it must go after it in both writeToParcel
     * and the Parcel constructor.
     */
    public PayShowDetailBean confirmPageShowDetailDTO;

    /**
     * Leaves every int at 0 and every reference null, ready for fields to be assigned directly.
     */
    public CartSplitOrder() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, which is not declaration order:
     * freightDetails comes before isShowCoupon here. A new field must be inserted at the same
     * position in both methods, because one mismatch shifts every later read and corrupts the rest
     * of the object.
     */
    protected CartSplitOrder(Parcel in) {
        productCount = in.readInt();
        totalAmount = in.readInt();
        freight = in.readInt();
        productAmount = in.readInt();
        couponCount = in.readInt();
        // The class loader is used to resolve the class name that writeParcelable stored, so the
        // nested object is rebuilt through Consignee.CREATOR.
        consignee = in.readParcelable(Consignee.class.getClassLoader());
        couponOrderVO = in.readParcelable(CouponOrder.class.getClassLoader());
        // Gives null when writeTypedList wrote -1 for a null list. Otherwise it builds a new
        // ArrayList, creating each element with FreightDetails.CREATOR.
        freightDetails = in.createTypedArrayList(FreightDetails.CREATOR);
        isShowCoupon = in.readInt();
        totalInsuredFee = in.readInt();
        totalCompensateFee = in.readInt();
        insuranceDetails = in.createTypedArrayList(InsuranceDetails.CREATOR);
        orderType = in.readInt();
        splitOrderDesc = in.readString();
        accountNumber = in.readString();
        sellerFreightInsurance = in.readString();
        supportInvoiceFlag = in.readInt();
        invoiceLink = in.readString();
        invoiceCompany = in.readString();
        invoiceType = in.readString();
        postFeeInfo = in.readParcelable(FreightInfoVO.PostFeeInfoBean.class.getClassLoader());
        pgs = in.createTypedArrayList(FreightInfoVO.PgsBean.CREATOR);
        cashOnDelivery = in.readInt();
        cashOnDeliveryDesc = in.readString();
        cashOnDeliveryTooltip = in.readString();
        confirmPageShowDetailDTO = in.readParcelable(PayShowDetailBean.class.getClassLoader());
    }

    /**
     * The flags are passed on to every nested writeParcelable call; typed lists are written
     * element by element through each element's own writeToParcel.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(productCount);
        dest.writeInt(totalAmount);
        dest.writeInt(freight);
        dest.writeInt(productAmount);
        dest.writeInt(couponCount);
        dest.writeParcelable(consignee, flags);
        dest.writeParcelable(couponOrderVO, flags);
        dest.writeTypedList(freightDetails);
        dest.writeInt(isShowCoupon);
        dest.writeInt(totalInsuredFee);
        dest.writeInt(totalCompensateFee);
        dest.writeTypedList(insuranceDetails);
        dest.writeInt(orderType);
        dest.writeString(splitOrderDesc);
        dest.writeString(accountNumber);
        dest.writeString(sellerFreightInsurance);
        dest.writeInt(supportInvoiceFlag);
        dest.writeString(invoiceLink);
        dest.writeString(invoiceCompany);
        dest.writeString(invoiceType);
        dest.writeParcelable(postFeeInfo, flags);
        dest.writeTypedList(pgs);
        dest.writeInt(cashOnDelivery);
        dest.writeString(cashOnDeliveryDesc);
        dest.writeString(cashOnDeliveryTooltip);
        dest.writeParcelable(confirmPageShowDetailDTO, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray sizes typed arrays when a Parcel holds several of these.
     */
    public static final Creator<CartSplitOrder> CREATOR = new Creator<CartSplitOrder>() {
        @Override
        public CartSplitOrder createFromParcel(Parcel in) {
            return new CartSplitOrder(in);
        }

        @Override
        public CartSplitOrder[] newArray(int size) {
            return new CartSplitOrder[size];
        }
    };

    /**
     * One coupon. amount is an int while thresholdAmount and the time fields are Strings passed
     * through unchanged. checked is carried through the Parcel as well, so it survives being
     * passed between components.
     */
    @Keep
    public static final class CouponItem implements Parcelable {
        public String activityId;
        public String id;
        public String name;
        public String couponDesc;
        public int amount;
        public String thresholdAmount;
        public String time;
        public String statu;
        public int enable;
        public String enableReason;
        public String endTime;
        public String changeTime;
        public String useRange;

        /**
         * 前端自己打标，是否是当前使用优惠券
         */
        public boolean checked;

        /**
         * activityId is declared first but read second to last, matching writeToParcel. checked is
         * read as one byte, and any non-zero byte gives true.
         */
        protected CouponItem(Parcel in) {
            id = in.readString();
            name = in.readString();
            couponDesc = in.readString();
            amount = in.readInt();
            thresholdAmount = in.readString();
            time = in.readString();
            statu = in.readString();
            enable = in.readInt();
            enableReason = in.readString();
            endTime = in.readString();
            changeTime = in.readString();
            useRange = in.readString();
            activityId = in.readString();
            checked = in.readByte() != 0;
        }

        public CouponItem() {
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(couponDesc);
            dest.writeInt(amount);
            dest.writeString(thresholdAmount);
            dest.writeString(time);
            dest.writeString(statu);
            dest.writeInt(enable);
            dest.writeString(enableReason);
            dest.writeString(endTime);
            dest.writeString(changeTime);
            dest.writeString(useRange);
            dest.writeString(activityId);
            // Writes checked as a byte of 1 or 0, since it is read back with readByte.
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
            @Override
            public CouponItem createFromParcel(Parcel in) {
                return new CouponItem(in);
            }

            @Override
            public CouponItem[] newArray(int size) {
                return new CouponItem[size];
            }
        };
    }

    /**
     * Groups the available count, a rule link and two CouponItem lists. Both lists are stored as
     * typed lists, so a null list stays null and each element is written with
     * CouponItem.writeToParcel.
     */
    @Keep
    public static class CouponOrder implements Parcelable {
        public int availableCount;
        public List<CouponItem> couponableList;
        public List<CouponItem> couponEnableList;
        public String couponRuleSkipUrl;

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // couponRuleSkipUrl goes out before the two lists even though it is declared after
            // them; the Parcel constructor reads in this same order.
            dest.writeInt(availableCount);
            dest.writeString(couponRuleSkipUrl);
            dest.writeTypedList(couponableList);
            dest.writeTypedList(couponEnableList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public CouponOrder() {
        }

        /**
         * The two lists are read in the order they were written, couponableList first, so swapping
         * them in only one method would swap their contents.
         */
        protected CouponOrder(Parcel in) {
            availableCount = in.readInt();
            couponRuleSkipUrl = in.readString();
            couponableList = in.createTypedArrayList(CouponItem.CREATOR);
            couponEnableList = in.createTypedArrayList(CouponItem.CREATOR);
        }

        public static final Creator<CouponOrder> CREATOR = new Creator<CouponOrder>() {
            @Override
            public CouponOrder createFromParcel(Parcel in) {
                return new CouponOrder(in);
            }

            @Override
            public CouponOrder[] newArray(int size) {
                return new CouponOrder[size];
            }
        };
    }

    /**
     * Also implements Serializable, so it can travel through Java serialization as well as a
     * Parcel; its fields are only Strings and an int.
     */
    @Keep
    public static final class FreightDetails implements Parcelable, Serializable {
        public String activityName;
        public int freight;
        public String message;

        public FreightDetails() {
        }

        /**
         * Reads activityName, freight and message in the same order writeToParcel writes them.
         */
        protected FreightDetails(Parcel in) {
            activityName = in.readString();
            freight = in.readInt();
            message = in.readString();
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(activityName);
            dest.writeInt(freight);
            dest.writeString(message);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FreightDetails> CREATOR = new Creator<FreightDetails>() {
            @Override
            public FreightDetails createFromParcel(Parcel in) {
                return new FreightDetails(in);
            }

            @Override
            public FreightDetails[] newArray(int size) {
                return new FreightDetails[size];
            }
        };
    }

    /**
     * Name, phone and address as three Strings; each may be null, and writeString/readString keep
     * null as null.
     */
    @Keep
    public static final class Consignee implements Parcelable {
        public String name;
        public String phone;
        public String address;

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(address);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Consignee() {
        }

        protected Consignee(Parcel in) {
            name = in.readString();
            phone = in.readString();
            address = in.readString();
        }

        public static final Creator<Consignee> CREATOR = new Creator<Consignee>() {
            @Override
            public Consignee createFromParcel(Parcel in) {
                return new Consignee(in);
            }

            @Override
            public Consignee[] newArray(int size) {
                return new Consignee[size];
            }
        };
    }
}
