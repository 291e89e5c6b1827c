/*
 * Holds one after-sale order row of the consult list and exposes it as TYPE_AFTER_ORDER.
 * toCardBizBody turns the row into a BizServiceOrderDetailBody for a card message.
 */
package com.welrerio.im.ui.consult.entity;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;

import java.io.Serializable;

/**
 *
 * 售后订单数据
 */
public class ConsultAfterOrderInfo extends ItemData implements Serializable {

    public String twoOrderNo;

    public String threeOrderId;

    public String threeOrderNo;

    public String merDesc;

    public String merName;

    public String businessId;

    public int asOrderId;

    public String receiverName;//客户信息

    public String receiverPhone;

    public String receivedAddress;

    public String labelType;

    public String serviceNumber;

    public String proofImageUrl;

    public int status;

    public int asType;

    public String statusName;

    public String asTypeName;

    public String realPay;

    public String size;// 颜色尺码

    public String brandName;

    public String brandUrl;


    /**
     * Copies a subset of the fields into a new body and passes delay through. threeOrderId,
     * asOrderId, labelType and the three receiver fields are not carried over.
     */
    public BizServiceOrderDetailBody toCardBizBody(boolean delay) {
        BizServiceOrderDetailBody bizBody = new BizServiceOrderDetailBody();
        bizBody.twoOrderNo = twoOrderNo;
        bizBody.threeOrderNo = threeOrderNo;
        bizBody.serviceNumber = serviceNumber;
        bizBody.proofImageUrl = proofImageUrl;
        bizBody.asType = asType;
        bizBody.asTypeName = asTypeName;
        bizBody.status = status;
        bizBody.statusName = statusName;
        bizBody.merDesc = merDesc;
        bizBody.size = size;
        bizBody.merName = merName;
        bizBody.brandName = brandName;
        bizBody.brandUrl = brandUrl;
        bizBody.realPay = realPay;
        bizBody.businessId = businessId;
        bizBody.delay = delay;
        return bizBody;
    }

    @Override
    public int getViewType() {
        return ItemData.TYPE_AFTER_ORDER;
    }
}
