/*
 * Holds the detail of one order as a Serializable bean. It carries scalar amounts, flags, times
 * and text, plus a Logistics object, a RechargeEntity, and several lists. Each Order2ListBean
 * entry pairs an OrderModel with its CartProduct list, and each SkuInfoBean entry pairs an
 * activityId with a skuId. Accessors store and return references directly, with no copying,
 * validation or computation. The separate id lists are not kept in step with order2List or
 * skuInfoList by this class.
 */
package com.prirofen.akapp.api.response;

import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.Logistics;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.entity.RechargeEntity;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.prirofen.akapp.fragment.model.InsuranceDetails;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes that value, and bytes written before the change can no longer be
 * read back. Serializing an instance also writes every non-null object it references, so each of
 * those must be serializable too, or NotSerializableException is thrown.
 */
public class UnpayOrderDetailResp implements Serializable {

    /**
     * These flags are ints, not booleans, and read 0 until set. This class does not define which
     * other values mean what.
     */
    private int showCallServiceButton;
    private int isShowModifyAddrButton;
    private String groupNo;
    private String userId;
    private int isCrossBorderProduct;
    /**
     * The four amount fields are stored independently. settlementAmount is not computed here from
     * productAmount, freights or discountAmount.
     */
    private int productAmount; //商品总额
    private int settlementAmount;    //订单总额
    private int freights;// 合计运费
    private int discountAmount; //优惠金额
    private String orderTime; //下单时间
    private String overtime; //文本
    /**
     * This is a long, so it can hold values beyond the int range used by the same-named field in
     * PayOrders. It is kept apart from the overtime string; setting one does not change the other.
     */
    private long overtimeshuzi;//时间戳
    private int groupStatus;      //团状态
    private int productNumber;    //商品数量
    private Logistics logistics;           //交货方式
    private String jiesuanfangshi;    //支付方式
    /**
     * This holds its own value, apart from jiesuanfangshi; the two must be set separately to stay
     * consistent.
     */
    private int jiesuanfangshishuzi;
    /**
     * List fields are null until set, so callers must check for null before iterating any of them.
     */
    private List<Order2ListBean> order2List;
    private List<String> activityIds;
    private List<String> order2Ids;
    private RechargeEntity recharge;
    /**
     * This field is public, so code can assign it directly; unlike the other lists it has no
     * setter.
     */
    public List<CartSplitOrder.FreightDetails> freightDetails;
    /**
     * This total is not computed from insuranceDetails; both must be set by the caller.
     */
    private int totalInsuredFee;// 合计保费
    private List<InsuranceDetails> insuranceDetails;
    private List<SkuInfoBean> skuInfoList;
    private String remark;
    private int orderChannelType;

    /**
     * Returns the same list reference that is stored, so changes a caller makes to it also change
     * this object.
     */
    public List<SkuInfoBean> getSkuInfoList() {
        return skuInfoList;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list are visible through
     * this object.
     */
    public void setSkuInfoList(List<SkuInfoBean> skuInfoList) {
        this.skuInfoList = skuInfoList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public RechargeEntity getRecharge() {
        return recharge;
    }

    public void setRecharge(RechargeEntity recharge) {
        this.recharge = recharge;
    }

    public int getShowCallServiceButton() {
        return showCallServiceButton;
    }

    public void setShowCallServiceButton(int showCallServiceButton) {
        this.showCallServiceButton = showCallServiceButton;
    }

    public int getIsShowModifyAddrButton() {
        return isShowModifyAddrButton;
    }

    public void setIsShowModifyAddrButton(int isShowModifyAddrButton) {
        this.isShowModifyAddrButton = isShowModifyAddrButton;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public int getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(int settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public int getFreights() {
        return freights;
    }

    public void setFreights(int freights) {
        this.freights = freights;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public long getOvertimeshuzi() {
        return overtimeshuzi;
    }

    public void setOvertimeshuzi(long overtimeshuzi) {
        this.overtimeshuzi = overtimeshuzi;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public String getJiesuanfangshi() {
        return jiesuanfangshi;
    }

    public void setJiesuanfangshi(String jiesuanfangshi) {
        this.jiesuanfangshi = jiesuanfangshi;
    }

    public int getJiesuanfangshishuzi() {
        return jiesuanfangshishuzi;
    }

    public void setJiesuanfangshishuzi(int jiesuanfangshishuzi) {
        this.jiesuanfangshishuzi = jiesuanfangshishuzi;
    }

    public List<Order2ListBean> getOrder2List() {
        return order2List;
    }

    public void setOrder2List(List<Order2ListBean> order2List) {
        this.order2List = order2List;
    }

    public List<String> getActivityIds() {
        return activityIds;
    }

    public void setActivityIds(List<String> activityIds) {
        this.activityIds = activityIds;
    }

    public List<String> getOrder2Ids() {
        return order2Ids;
    }

    public void setOrder2Ids(List<String> order2Ids) {
        this.order2Ids = order2Ids;
    }

    /**
     * Returns the public field's current reference, which is null unless code assigned it
     * directly.
     */
    public List<CartSplitOrder.FreightDetails> getFreightDetails() {
        return freightDetails;
    }

    public int getTotalInsuredFee() {
        return totalInsuredFee;
    }

    public void setTotalInsuredFee(int totalInsuredFee) {
        this.totalInsuredFee = totalInsuredFee;
    }

    public List<InsuranceDetails> getInsuranceDetails() {
        return insuranceDetails;
    }

    public void setInsuranceDetails(List<InsuranceDetails> insuranceDetails) {
        this.insuranceDetails = insuranceDetails;
    }

    public int getOrderChannelType() {
        return orderChannelType;
    }

    public void setOrderChannelType(int orderChannelType) {
        this.orderChannelType = orderChannelType;
    }

    /**
     * This class is static, so it holds no reference to an outer instance and can be created and
     * serialized on its own. Its order and products fields are null until set, and serializing it
     * requires OrderModel and CartProduct instances to be serializable.
     */
    public static class Order2ListBean implements Serializable {
        private OrderModel order;
        private List<CartProduct> products;

        public OrderModel getOrder() {
            return order;
        }

        public void setOrder(OrderModel order) {
            this.order = order;
        }

        public List<CartProduct> getProducts() {
            return products;
        }

        public void setProducts(List<CartProduct> products) {
            this.products = products;
        }
    }

    /**
     * Each entry carries one activityId with one skuId; both are null until set, and nothing here
     * checks them against activityIds.
     */
    public static class SkuInfoBean implements Serializable {
        private String activityId;
        private String skuId;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
