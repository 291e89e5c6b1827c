/*
 * Serializable model for a super-brand block. It holds a title, a background image with its link
 * and link type, show and resource types, and a list of BrandResourceBean entries. Each entry
 * implements IBrand, which exposes its brand name, logo, image, benefit text and three background
 * colours. Its id, app link and skip type are read through plain getters. The int algFlag becomes
 * the boolean isAlgorithm, which is true only for the value 1.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import com.velvovio.ui.sbv.IBrand;

import java.io.Serializable;
import java.util.List;

@Keep
public class SuperBrandBean implements Serializable {

    private String bgImg;
    private String bgImgHref;
    /**
     * bgImgHrefType is stored as a raw int, with no range check and no link to the href beyond
     * sitting next to it.
     */
    private int bgImgHrefType;
    private int id;
    private int resourceType;
    private int showType;
    /**
     * The list is held by reference and is null until set, so callers that iterate it need a null
     * check.
     */
    private List<BrandResourceBean> themeResourceList;
    private String title;

    public String getBgImg() {
        return bgImg;
    }

    public String getBgImgHref() {
        return bgImgHref;
    }

    public int getBgImgHrefType() {
        return bgImgHrefType;
    }

    public int getId() {
        return id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getShowType() {
        return showType;
    }

    public List<BrandResourceBean> getThemeResourceList() {
        return themeResourceList;
    }

    public String getTitle() {
        return title;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBgImgHref(String bgImgHref) {
        this.bgImgHref = bgImgHref;
    }

    public void setBgImgHrefType(int bgImgHrefType) {
        this.bgImgHrefType = bgImgHrefType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setThemeResourceList(
            List<BrandResourceBean> themeResourceList) {
        this.themeResourceList = themeResourceList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Keep
    public static class BrandResourceBean implements IBrand, Serializable {

        private String appLinkUrl;
        private String benefitMsg; //利益点文案
        private String brandImg; //品牌图片
        private String brandLogo;
        private String brandName;
        /**
         * Colour values reach IBrand as stored strings; no parsing or fallback colour is applied
         * here.
         */
        private String bgHighColor; //背景高亮颜色
        private String bgLowColor; //背景次要颜色
        private String bgBorderColor; //背景边框颜色
        private int id;
        /**
         * imgUrl backs two getters, getImage for IBrand and getImgUrl, and both return this same
         * field.
         */
        private String imgUrl;
        private int skipType;
        /**
         * The flag defaults to 0, so an entry whose source left the flag out reports isAlgorithm()
         * as false.
         */
        private int algFlag;

        public int getAlgFlag() {
            return algFlag;
        }

        public String getAppLinkUrl() {
            return appLinkUrl;
        }

        @Override
        public String getBenefitMsg() {
            return benefitMsg;
        }

        @Override
        public String getBgBorderColor() {
            return bgBorderColor;
        }

        @Override
        public String getBgHighColor() {
            return bgHighColor;
        }

        @Override
        public String getBgLowColor() {
            return bgLowColor;
        }

        @Override
        public String getBrandImg() {
            return brandImg;
        }

        @Override
        public String getBrandLogo() {
            return brandLogo;
        }

        @Override
        public String getBrandName() {
            return brandName;
        }

        public int getId() {
            return id;
        }

        @Override
        public String getImage() {
            return imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getSkipType() {
            return skipType;
        }

        @Override
        public boolean isAlgorithm() {
            // Any value other than exactly 1, such as 2 or -1, gives false.
            return 1 == algFlag;
        }

        /**
         * Setting any value other than 1 turns isAlgorithm off.
         */
        public void setAlgFlag(int algFlag) {
            this.algFlag = algFlag;
        }

        public void setAppLinkUrl(String appLinkUrl) {
            this.appLinkUrl = appLinkUrl;
        }

        public void setBenefitMsg(String benefitMsg) {
            this.benefitMsg = benefitMsg;
        }

        public void setBgBorderColor(String bgBorderColor) {
            this.bgBorderColor = bgBorderColor;
        }

        public void setBgHighColor(String bgHighColor) {
            this.bgHighColor = bgHighColor;
        }

        public void setBgLowColor(String bgLowColor) {
            this.bgLowColor = bgLowColor;
        }

        public void setBrandImg(String brandImg) {
            this.brandImg = brandImg;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }
    }
}
