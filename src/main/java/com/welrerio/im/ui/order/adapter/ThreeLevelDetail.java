/*
 * Row model for a third-level order item, built either from a ThreeLevelOrderRes.OrderDetail
 * network response or as a bare view-type marker. It exposes the copied fields through the IOrder
 * display getters and reports its row kind through IViewHolder.getViewType. ThreeOrderFragment
 * uses view type 1 for its end-of-list footer and 0 for order rows. Values that do not exist at
 * this level, namely order time, state and source, come back as empty strings or zero.
 */
package com.welrerio.im.ui.order.adapter;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.response.smart.ThreeLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.order.holder.IViewHolder;

import java.util.List;

@Keep
public class ThreeLevelDetail implements IOrder, IViewHolder {

    private int viewType;

    /**
     * Marker constructor: only viewType is set, and every order field stays null, false or 0.
     */
    public ThreeLevelDetail(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Copies every response field one to one and fixes viewType at 0, the order-row kind.
     */
    public ThreeLevelDetail(ThreeLevelOrderRes.OrderDetail detail){
        viewType = 0;
        adOrderNo = detail.adOrderNo;
        brandName = detail.brandName;
        brandUrl = detail.brandUrl;
        liveId = detail.liveId;
        realPay = detail.realPay;
        twoOrderNo = detail.twoOrderNo;
        threeOrderNo = detail.threeOrderNo;
        productName = detail.productName;
        mainPic = detail.mainPic;
        model = detail.model;
        size = detail.size;
        productId = detail.productId;
        specification = detail.specification;
        supportChangeSize = detail.supportChangeSize;
        orderStatusValue = detail.orderStatusValue;
        orderStatusDesc = detail.orderStatusDesc;
        productStatusValue = detail.productStatusValue;
        modelNo = detail.modelNo;
        threeOrderId = detail.threeOrderId;
        orderLineNo = detail.orderLineNo;
        operateDisable = detail.operateDisable;
        operateDisableHints = detail.operateDisableHints;
        clickedBehavior = detail.clickedBehavior;
    }

    public String adOrderNo;
    public String brandName;
    public String brandUrl;
    public String liveId;
    public String realPay;
    public String twoOrderNo;
    public String threeOrderNo;
    public String productName;
    public List<String> mainPic;
    public String model;
    public String size;
    public String productId;
    public String specification;
    public int supportChangeSize;
    public int orderStatusValue;
    public String orderStatusDesc;
    public int productStatusValue;
    public String modelNo;
    public String threeOrderId;
    public String orderLineNo;
    public boolean operateDisable;
    public String operateDisableHints;
    public String clickedBehavior;


    /**
     * Leaves viewType at 0 and all fields at their defaults.
     */
    public ThreeLevelDetail() {
    }

    /**
     * 父级品牌logo
     *
     * @return brandUrl
     */
    @Override
    public String getBrandUrl() {
        return brandUrl;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    /**
     * 首张商品
     *
     * @return 商品url
     */
    @Override
    public String getFirstProductUrl() {
        // Falls back to an empty string rather than null when mainPic is null or empty.
        if (getMoreImages() == null || getMoreImages().isEmpty()) return "";
        return getMoreImages().get(0);
    }

    @Override
    public List<String> getMoreImages() {
        return mainPic;
    }

    @Override
    public String getDesc() {
        return productName;
    }

    /**
     * 商品数量显示 数量x
     *
     * @return 数量
     */
    @Override
    public String getCount() {
        // Returns the size field unchanged as the quantity text.
        return size;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getPrice() {
        return realPay;
    }


    @Override
    public String getOrderNo() {
        return threeOrderNo;
    }

    /**
     * 显示的张数 true 1张  false 多张
     */
    @Override
    public boolean isSingle() {
        // True for a null, empty or one-element mainPic; two images give false.
        return mainPic == null || mainPic.isEmpty() || mainPic.size() < 2;
    }

    /**
     * 是否可修改
     *
     * @return 0：不可修改
     * 1：可修改
     */
    @Override
    public int isSupportModify() {
        // Any stored value other than 1, such as 2 or -1, is reported as 0.
        return supportChangeSize == 1 ? 1 : 0;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public String getOperateDisableHints() {
        return operateDisableHints;
    }

    @Override
    public int getLevel() {
        // The fixed level 3 tells this type apart from TwoLevelDetail, which reports 2.
        return 3;
    }

    @Override
    public int getOrderSource() {
        return 0;
    }

    @Override
    public String getOrderTime() {
        return "";
    }

    @Override
    public String getState() {
        return "";
    }
}
