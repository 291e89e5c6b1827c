/*
 * Carries delivery details for one order as public fields with no accessors or logic, so callers
 * read and assign them directly. Most flags and statuses are Strings holding digits such as 0 or
 * 1, so comparisons must use string equality rather than numbers. substatu and packageNum are the
 * only int fields and default to 0.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OrderDeliverInfo implements Serializable {
    public String adorderid;
    public String num;
    public String pnum;
    public String wuliugongsi;
    public String wuliuhao;
    public String optime;
    public String lianxidianhua;
    public String shouhuoren;
    public String statu;
    /**
     * statu is a String but substatu is an int, so comparing the two needs a conversion first.
     */
    public int substatu;
    public String lacknum;
    public String expectdelivertime;
    public int packageNum;

    /**
     * 领取包裹状态 0=不显示 1=显示
     */
    public String signStatus;
    /**
     * barcodeconfig : 0
     */
    public String barcodeconfig;
    /**
     * updateAddressState : SureUpdateAddress
     * updateAddressStateDescribe :
     * updateAddressStateValue : 0
     */

    public String updateAddressState;
    public String updateAddressStateDescribe;
    public String updateAddressStateValue;
    /**
     * liveid传不为空，说明此时是新生态，展示直播订单详情信息，
     * liveid为空，说明是老生态，展示普通订单信息
     */
    public String liveid;

    /**
     * showViewLogisticsButton==1,显示【查看物流】
     * showViewLogisticsButton==0,不显示【查看物流】
     */
    public String showViewLogisticsButton;
    /**
     * showCallServiceButton==1,显示【联系服务】
     * showCallServiceButton==0,不显示【联系服务】
     */
    public String showCallServiceButton;
    /**
     * commentStatus = 0 可评价，显示已完成，
     * commentStatus = 1 已评论，显示已完成|已评价，
     * 否则不显示已完成。
     */
    public String commentStatus;
}
