/*
 * @Keep data holder for a cart query result: the list of PinpaiCart groups, int totals for amount,
 * freight, product count and discount, two postage info beans, a message string, and a no-ship
 * title and description. It has only getters and setters, so every total is exactly what was set.
 * Int fields read 0 when never set, and object fields read null.
 */
package com.prirofen.akapp.business.cart.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.FreightInfoVO;
import com.prirofen.akapp.api.entity.PinpaiCart;

import java.util.List;

@Keep
public class CartProductResult {
    private List<PinpaiCart> pgs;
    /**
     * The totals are independent fields; nothing here derives totalAmount or productCount from
     * pgs.
     */
    private int totalAmount;
    private int totalFreight;
    private int productCount;
    private int discountAmount;
    /**
     * postFeeInfo and platformWarnInfo share the same FreightInfoVO.PostFeeInfoBean type, so
     * callers tell them apart only by which getter they use.
     */
    private FreightInfoVO.PostFeeInfoBean postFeeInfo;
    private FreightInfoVO.PostFeeInfoBean platformWarnInfo;
    private String butMsg;

    /**
     * noShipTitle and noShipDesc are set separately; nothing here requires both to be present
     * together.
     */
    private String noShipTitle;
    private String noShipDesc;

    public FreightInfoVO.PostFeeInfoBean getPostFeeInfo() {
        return postFeeInfo;
    }

    public void setPostFeeInfo(FreightInfoVO.PostFeeInfoBean postFeeInfo) {
        this.postFeeInfo = postFeeInfo;
    }

    public FreightInfoVO.PostFeeInfoBean getPlatformWarnInfo() {
        return platformWarnInfo;
    }

    public void setPlatformWarnInfo(FreightInfoVO.PostFeeInfoBean platformWarnInfo) {
        this.platformWarnInfo = platformWarnInfo;
    }

    public List<PinpaiCart> getPgs() {
        return pgs;
    }

    public void setPgs(List<PinpaiCart> pgs) {
        this.pgs = pgs;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(int totalFreight) {
        this.totalFreight = totalFreight;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getNoShipTitle() {
        return noShipTitle;
    }

    public void setNoShipTitle(String noShipTitle) {
        this.noShipTitle = noShipTitle;
    }

    public String getNoShipDesc() {
        return noShipDesc;
    }

    public void setNoShipDesc(String noShipDesc) {
        this.noShipDesc = noShipDesc;
    }

    public String getButMsg() {
        return butMsg;
    }

    public void setButMsg(String butMsg) {
        this.butMsg = butMsg;
    }
}
