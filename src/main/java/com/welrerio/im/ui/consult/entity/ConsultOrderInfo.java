/*
 * Holds one order row of the consult list as TYPE_ORDER. It also implements IOrder, so order
 * display code can read it through fixed accessors. Several of those accessors return constants
 * (level 2, empty time, specification and hints, modify flag 0). toCardBizBody turns the row into
 * a BizTwoOrderDetailBody for a card message.
 */
package com.welrerio.im.ui.consult.entity;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 订单
 */
public class ConsultOrderInfo extends ItemData implements IOrder, Serializable {

    public String twoOrderNo;

    public String orderStatusDesc;

    public String adOrderNo;

    public String brandName;

    public String activityName;

    public String amount;

    public String labelType;

    public String brandLogo;

    public int orderSource;

    public int productCount;

    public int inputOrderSource;

    public List<String> productPic;

    public String businessId;


    /**
     * products is always a fresh list, with each picture URL wrapped in an Image. A null or empty
     * productPic gives an empty list rather than null.
     */
    public BizTwoOrderDetailBody toCardBizBody(boolean delay) {
        BizTwoOrderDetailBody bizBody = new BizTwoOrderDetailBody();
        bizBody.twoOrderNo = twoOrderNo;
        bizBody.adOrderNo = adOrderNo;
        bizBody.orderStatusDesc = orderStatusDesc;
        bizBody.brandName = brandName;
        bizBody.amount = amount;
        bizBody.brandLogo = brandLogo;
        bizBody.activityName = activityName;
        bizBody.products = new ArrayList<>();
        if (productPic != null && !productPic.isEmpty()) {
            for (String pic : productPic) {
                bizBody.products.add(new BizTwoOrderDetailBody.Image(pic));
            }
        }
        bizBody.count = productCount;
        bizBody.inputOrderSource = inputOrderSource;
        bizBody.orderSource = orderSource;
        bizBody.delay = delay;
        bizBody.businessId = businessId;
        return bizBody;
    }

    @Override
    public int getViewType() {
        return ItemData.TYPE_ORDER;
    }

    @Override
    public List<String> getMoreImages() {
        return productPic;
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public String getSpecification() {
        return "";
    }

    @Override
    public String getDesc() {
        return activityName;
    }

    @Override
    public String getCount() {
        // The count is reported as text, e.g. productCount 3 becomes "3".
        return String.valueOf(productCount);
    }

    @Override
    public String getState() {
        // A null or empty status becomes "", so callers never receive null here.
        return TextUtils.isEmpty(orderStatusDesc)?"":orderStatusDesc;
    }

    @Override
    public String getOrderNo() {
        return twoOrderNo;
    }

    @Override
    public boolean isSingle() {
        // Counts as single whenever there are fewer than two pictures: null, none, or exactly one.
        return this.getMoreImages() == null || this.getMoreImages().isEmpty() || this.getMoreImages().size() < 2;
    }


    @Override
    public String getOrderTime() {
        return "";
    }

    @Override
    public int getOrderSource() {
        return orderSource;
    }

    @Override
    public int isSupportModify() {
        return 0;
    }

    @Override
    public String getOperateDisableHints() {
        return "";
    }

    @Override
    public String getBrandUrl() {
        return brandLogo;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getFirstProductUrl() {
        // Returns the first product picture, or "" when the list is null or empty.
        if (this.getMoreImages()==null||this.getMoreImages().isEmpty()){
            return "";
        }else {
            return this.getMoreImages().get(0);
        }
    }

    @Override
    public String getPrice() {
        // A null or empty amount becomes "".
        return TextUtils.isEmpty(amount)?"":amount;
    }

}
