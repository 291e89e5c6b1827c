/*
 * Holds one after-sales order card from a response; toBody copies it into a
 * BizServiceOrderDetailBody for use as a message body.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;

import java.io.Serializable;

@Keep
public class RespAsOrderCardInfo implements Serializable {
    /**
     * 二级订单
     */
    public String twoOrderNo;
    /**
     * 三级订单id 修改件、退货申请、换货申请、上门取件、补发商品
     */
    public String threeOrderId;
    /**
     * 三级订单ID
     */
    public String threeOrderNo;
    /**
     * 售后服务号
     */
    public String serviceNumber;
    /**
     * 凭证URL
     */
    public String proofImageUrl;
    /**
     * 售后类型 1:修改件，4:退货申请，7:换货申请，8:上门取件，9:补发2
     */
    public int asType;
    /**
     * 售后类型名称 售后类型名称
     */
    public String asTypeName;
    /**
     * 售后状态 0:待审核，1:审核通过，2:审核失败，3:取消审核，4:发起备货，5:审核后退货/退款，6:无货方处理(已退货/无货)，7:取消退款，8:备货失败，9:审核完结，10:已退款，11：重新执行退货申请，12:直接退
     */
    public int status;
    /**
     * 售后状态名称
     */
    public String statusName;
    /**
     * 服务描述
     */
    public String merDesc;
    /**
     * 尺码
     */
    public String size;
    /**
     * 品牌Url
     */
    public String brandUrl;
    /**
     * 品牌
     */
    public String brandName;
    /**
     * 服务名称
     */
    public String merName;
    /**
     * 下单时间
     */
    public String createdTime;
    /**
     * 金额
     */
    public String realPay;
    /**
     * 货号
     */
    public String merStyleNo;


    /**
     * Copies fifteen fields one to one and passes the asType and status codes through unchanged,
     * so a status of 4 stays 4 with no name lookup; statusName and asTypeName are copied
     * separately. createdTime and merStyleNo are not carried over.
     */
    public BizServiceOrderDetailBody toBody(){
        // A fresh instance per call means changing one returned body never affects another body or
        // this response's fields.
        BizServiceOrderDetailBody body = new BizServiceOrderDetailBody();
        body.twoOrderNo = twoOrderNo;
        body.threeOrderId = threeOrderId;
        body.threeOrderNo = threeOrderNo;
        body.serviceNumber = serviceNumber;
        body.proofImageUrl = proofImageUrl;
        body.asType = asType;
        body.asTypeName = asTypeName;
        body.status = status;
        body.statusName = statusName;
        body.merDesc = merDesc;
        body.size = size;
        body.merName = merName;
        body.brandName = brandName;
        body.brandUrl = brandUrl;
        body.realPay = realPay;
        return body;
    }

}
