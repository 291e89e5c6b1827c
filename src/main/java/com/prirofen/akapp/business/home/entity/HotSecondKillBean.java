/*
 * Serializable model for a HotSecondKill block: a title, an id and a resource type, plus two
 * HSResourceBean sections under highPopularResource and resourceSingleXinPin. Each section holds
 * link, skip, background, logo and count fields and a list of ProductBean rows. ProductBean
 * implements IHSSKProduct and turns its stored int amounts jiesuanjia, highLowPrice and daigoufei
 * into display strings with a ¥ prefix. It also exposes tupianURL as the image URL.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.utils.MoneyUtils;
import com.bridalix.arch.utils.StringUtils;
import com.velvovio.ui.hsskv.IHSSKProduct;

import java.io.Serializable;
import java.util.List;

@Keep
public class HotSecondKillBean implements Serializable {

    /**
     * Both sections use HSResourceBean, and each stays null unless set, so callers must check
     * before reading its productFrontList.
     */
    private HSResourceBean highPopularResource;
    private int id;
    private HSResourceBean resourceSingleXinPin;
    private int resourceType;
    private String title;

    public HSResourceBean getHighPopularResource() {
        return highPopularResource;
    }

    public int getId() {
        return id;
    }

    public HSResourceBean getResourceSingleXinPin() {
        return resourceSingleXinPin;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setHighPopularResource(
            HSResourceBean highPopularResource) {
        this.highPopularResource = highPopularResource;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResourceSingleXinPin(
            HSResourceBean resourceSingleXinPin) {
        this.resourceSingleXinPin = resourceSingleXinPin;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Keep
    public static class HSResourceBean implements Serializable {

        private String appLinkUrl;
        /**
         * The count and its description string are stored separately; nothing here derives the
         * description from the count.
         */
        private int forwardUserCnt;
        private String forwardUserCntDesc;
        private int id;
        /**
         * The getter and setter pass the list by reference, so changes a caller makes to it change
         * this bean. The list is null until set.
         */
        private List<ProductBean> productFrontList;
        private int relationConferenceId;
        /**
         * Background colour and image values are kept as raw strings, and nothing here parses or
         * validates them.
         */
        private String singleBgColor;
        private String singleBgImg;
        private String singleLogoImg;
        private int skipType;

        public String getAppLinkUrl() {
            return appLinkUrl;
        }

        public int getForwardUserCnt() {
            return forwardUserCnt;
        }

        public String getForwardUserCntDesc() {
            return forwardUserCntDesc;
        }

        public int getId() {
            return id;
        }

        public List<ProductBean> getProductFrontList() {
            return productFrontList;
        }

        public int getRelationConferenceId() {
            return relationConferenceId;
        }

        public String getSingleBgColor() {
            return singleBgColor;
        }

        public String getSingleBgImg() {
            return singleBgImg;
        }

        public String getSingleLogoImg() {
            return singleLogoImg;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setAppLinkUrl(String appLinkUrl) {
            this.appLinkUrl = appLinkUrl;
        }

        public void setForwardUserCnt(int forwardUserCnt) {
            this.forwardUserCnt = forwardUserCnt;
        }

        public void setForwardUserCntDesc(String forwardUserCntDesc) {
            this.forwardUserCntDesc = forwardUserCntDesc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProductFrontList(
                List<ProductBean> productFrontList) {
            this.productFrontList = productFrontList;
        }

        public void setRelationConferenceId(int relationConferenceId) {
            this.relationConferenceId = relationConferenceId;
        }

        public void setSingleBgColor(String singleBgColor) {
            this.singleBgColor = singleBgColor;
        }

        public void setSingleBgImg(String singleBgImg) {
            this.singleBgImg = singleBgImg;
        }

        public void setSingleLogoImg(String singleLogoImg) {
            this.singleLogoImg = singleLogoImg;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }
    }

    /**
     * Product row for the IHSSKProduct view. Amounts are int cents: highLowPrice and daigoufei go
     * to getPriceNoRMB, and jiesuanjia is divided by 100.
     */
    @Keep
    public static class ProductBean implements Serializable, IHSSKProduct {

        /**
         * diaopaijia has a getter and setter but feeds none of the display methods, which read
         * only jiesuanjia, highLowPrice and daigoufei.
         */
        private int daigoufei;
        private int diaopaijia;
        private int highLowPrice;
        /**
         * id is a String here, unlike the int id of the enclosing beans.
         */
        private String id;
        private int jiesuanjia;
        private String name;
        private List<ProductTagBean> productTag;
        /**
         * getImageUrl, the IHSSKProduct method, returns this same field.
         */
        private String tupianURL;

        public int getDaigoufei() {
            return daigoufei;
        }

        public int getDiaopaijia() {
            return diaopaijia;
        }

        public int getHighLowPrice() {
            return highLowPrice;
        }

        /**
         * A zero or negative amount gives an empty string. A positive amount gets the "+¥" prefix
         * before the formatted value. For example, -5 and 0 both return "", while 1 returns "+¥"
         * followed by getPriceNoRMB(1).
         */
        @Override
        public String getHighLowPriceText() {
            if (highLowPrice <= 0) {
                return ("");
            } else {
                return ("+¥" + StringUtils.getPriceNoRMB(highLowPrice));
            }
        }

        public String getId() {
            return id;
        }

        @Override
        public String getImageUrl() {
            return tupianURL;
        }

        public int getJiesuanjia() {
            return jiesuanjia;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPriceText() {
            // Dividing by 100f instead of 100 keeps the fraction. For example, 1999 gives 19.99f
            // before getNum2Decimal3 formats it, while integer division would give 19.
            return ("¥" + MoneyUtils.getNum2Decimal3(jiesuanjia / 100f));
        }

        public List<ProductTagBean> getProductTag() {
            return productTag;
        }

        @Override
        public String getProvincePriceText() {
            // Unlike getHighLowPriceText, this has no zero check, so a daigoufei of 0 still yields
            // the fixed prefix followed by getPriceNoRMB(0).
            return ("省赚¥" + StringUtils.getPriceNoRMB(daigoufei));
        }

        public String getTupianURL() {
            return tupianURL;
        }

        public void setDaigoufei(int daigoufei) {
            this.daigoufei = daigoufei;
        }

        public void setDiaopaijia(int diaopaijia) {
            this.diaopaijia = diaopaijia;
        }

        public void setHighLowPrice(int highLowPrice) {
            this.highLowPrice = highLowPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJiesuanjia(int jiesuanjia) {
            this.jiesuanjia = jiesuanjia;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductTag(
                List<ProductTagBean> productTag) {
            this.productTag = productTag;
        }

        public void setTupianURL(String tupianURL) {
            this.tupianURL = tupianURL;
        }

        /**
         * Each tag carries a code and a name as plain strings. A product with no tags has a null
         * productTag list, not an empty one.
         */
        @Keep
        public static class ProductTagBean implements Serializable {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
