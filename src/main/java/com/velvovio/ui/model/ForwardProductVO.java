/*
 * Holds the data shown when forwarding a product and derives the chosen template from it. Raw data
 * arrives through setters; getSelectForwardMasterplateVO, getSelectTemplateType,
 * getSelectCommonForwardMasterplateVO and isContainCommonTemplate recompute a result and write it
 * back into their field, so these getters share state and call order changes what they return.
 * getQrInfoVO packs the selection and forwarder data into a new QRInfoVO, getForwardDesc builds
 * the copy text with price rules, and getOriginForwardMasterplates keeps a cloned snapshot of the
 * template list taken on first use.
 */
package com.velvovio.ui.model;

import android.graphics.Bitmap;

import com.velvovio.ui.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 转发商品详情
 */

public class ForwardProductVO implements Serializable {
    /**
     * 转发入口
     */
    private LinkInfoVO linkInfo;

    /**
     * 转发转发人信息
     */
    private ForwarderVO forwarder;


    /**
     * 转发模式列表数据
     */
    private List<ForwardModeVO> modeInfos;

    /**
     * 可用的模板
     */
    private List<ForwardMasterplateVO> forwardMasterplates;

    /**
     * 商品相关
     */
    private ProductPosterInfoVO posterInfo;

    private List<MasterplateValueVO> materialInfos;

    /**
     * Snapshot of clones of forwardMasterplates, null until getOriginForwardMasterplates first
     * runs and never rebuilt afterwards.
     */
    private List<ForwardMasterplateVO> originForwardMasterplates;

    /**
     * Written by getSelectForwardMasterplateVO; when no template qualifies on a later call, the
     * earlier value is returned again.
     */
    private ForwardMasterplateVO selectForwardMasterplateVO;//选中的模板

    private ForwardMasterplateVO selectCommonForwardMasterplateVO;//选择的普通铺货模板

    private boolean isContainCommonTemplate;//是否包含普通铺货模板

    private ForwardMasterplateVO forwardMasterplate;//模板相关信息

    /**
     * -1 means no key chosen, which makes getSelectCommonForwardMasterplateVO fall back to the
     * default template; getSelectForwardMasterplateVO and getSelectTemplateType overwrite this
     * field as a side effect.
     */
    private int selectTemplateType = -1;//选择的模板tpye

    private int selectForwardType;//选择的转发类型

    private LinkInfoVO selectLinkInfoVo;//选择转发类型后单独的链接地址

    private Bitmap qrBitmap;

    private QRInfoVO qrInfoVO;

    private int cn;

    private String appletsLinkPic;

    private boolean isOldPoster;// 判断是否是转发旧数据

    private String holidayMarketingPicUrl; //节日二维码背景logo

    private boolean isSecondKillOld; // 是否是秒杀转发临时标记

    private ShareResponseVO shareResponse;

    public ShareResponseVO getShareResponse() {
        return shareResponse;
    }

    public void setShareResponse(ShareResponseVO shareResponse) {
        this.shareResponse = shareResponse;
    }

    public boolean isSecondKillOld() {
        return isSecondKillOld;
    }

    public void setSecondKillOld(boolean secondKillOld) {
        isSecondKillOld = secondKillOld;
    }

    public String getAppletsLinkPic() {
        return appletsLinkPic;
    }

    public void setAppletsLinkPic(String appletsLinkPic) {
        this.appletsLinkPic = appletsLinkPic;
    }


    public String getHolidayMarketingPicUrl() {
        return holidayMarketingPicUrl;
    }

    public void setHolidayMarketingPicUrl(String holidayMarketingPicUrl) {
        this.holidayMarketingPicUrl = holidayMarketingPicUrl;
    }

    public int getCn() {
        return cn;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    /**
     * Builds a new QRInfoVO on every call and stores it, replacing any value given to setQrInfoVO.
     * The template lookup runs first because it can update selectTemplateType, which is then
     * copied from the field rather than through getSelectTemplateType. A missing poster, product,
     * forwarder or template just leaves those values unset.
     */
    public QRInfoVO getQrInfoVO() {

        ForwardMasterplateVO wht = getSelectForwardMasterplateVO();

        qrInfoVO = new QRInfoVO();
        if (posterInfo != null && posterInfo.getProductInfo() != null) {
            ShareProductInfoVO productInfoVO = posterInfo.getProductInfo();
            qrInfoVO.setPop(productInfoVO.isPOP());
        }
        if (forwarder != null) {
            qrInfoVO.setForwarderLabelUrl(forwarder.getForwarderLabelUrl());
            qrInfoVO.setForwarderMessage(forwarder.getForwarderMessage());
            qrInfoVO.setForwarderName(forwarder.getForwarderName());
            qrInfoVO.setForwarderShopDesc(forwarder.getForwarderShopDesc());
            qrInfoVO.setForwarderShopLogoUrl(forwarder.getForwarderShopLogoUrl());
            qrInfoVO.setForwarderShopName(forwarder.getForwarderShopName());
        }
        qrInfoVO.setSelectForwardType(selectForwardType);
        qrInfoVO.setSelectTemplateType(selectTemplateType);
        if (wht != null) {
            qrInfoVO.setShareUrl(wht.getShareUrl());
            qrInfoVO.setMiniShareUrl(wht.getMiniShareUrl());
        }
        qrInfoVO.setCn(cn);
        qrInfoVO.setQrBitmap(getQrBitmap());
        return qrInfoVO;
    }

    /**
     * The next getQrInfoVO call overwrites this value without reading it.
     */
    public void setQrInfoVO(QRInfoVO qrInfoVO) {

        this.qrInfoVO = qrInfoVO;
    }

    public boolean isOldPoster() {
        return isOldPoster;
    }

    public void setOldPoster(boolean oldPoster) {
        isOldPoster = oldPoster;
    }

    public ForwardMasterplateVO getForwardMasterplate() {
        return forwardMasterplate;
    }

    public void setForwardMasterplate(ForwardMasterplateVO forwardMasterplate) {
        this.forwardMasterplate = forwardMasterplate;
    }

    /**
     * A non-null forwardMasterplate wins: its key is written into selectTemplateType and returned;
     * otherwise the stored value is returned, -1 unless a setter or template lookup changed it.
     * Example: stored 5 with a forwardMasterplate key of 2 returns 2 and leaves the field at 2.
     */
    public int getSelectTemplateType() {
        if (getForwardMasterplate() != null) {
            selectTemplateType = forwardMasterplate.getMasterplateKey();
        }

        return selectTemplateType;
    }

    public void setSelectTemplateType(int selectTemplateType) {
        this.selectTemplateType = selectTemplateType;
    }

    /**
     * Searches the cloned snapshot, not the live list, and reads the selectTemplateType field
     * directly. At -1 a template marked default matches; otherwise a template whose key equals the
     * field matches. The loop does not stop, so the last match wins, and with no match the earlier
     * result stays. Example: field -1 with [key 1 default, key 2] gives key 1; field 2 gives key
     * 2.
     */
    public ForwardMasterplateVO getSelectCommonForwardMasterplateVO() {

        if (getOriginForwardMasterplates() != null && getOriginForwardMasterplates().size() > 0) {
            for (int i = 0; i < getOriginForwardMasterplates().size(); i++) {
                ForwardMasterplateVO forwardMasterplateVO = getOriginForwardMasterplates().get(i);
                if (forwardMasterplateVO != null) {
                    if (selectTemplateType == -1 && forwardMasterplateVO.isDefault()) {
                        selectCommonForwardMasterplateVO = forwardMasterplateVO;
                    } else if (forwardMasterplateVO.getMasterplateKey() == selectTemplateType) {
                        selectCommonForwardMasterplateVO = forwardMasterplateVO;
                    }
                }
            }
        }
        return selectCommonForwardMasterplateVO;
    }

    public void setSelectCommonForwardMasterplateVO(ForwardMasterplateVO selectCommonForwardMasterplateVO) {
        this.selectCommonForwardMasterplateVO = selectCommonForwardMasterplateVO;
    }

    /**
     * Reports whether any mode has type 3. The loop only ever sets the field to true, so a true
     * from an earlier call or from the setter stays; null or empty modes return the stored value.
     * Elements of modeInfos must be non-null.
     */
    public boolean isContainCommonTemplate() {

        if (getModeInfos() != null && getModeInfos().size() > 0) {
            for (int i = 0; i < getModeInfos().size(); i++) {
                ForwardModeVO forwardModeVO = getModeInfos().get(i);
                if (forwardModeVO.getType() == 3) {
                    isContainCommonTemplate = true;
                    break;
                }
            }
        }
        return isContainCommonTemplate;
    }

    public void setContainCommonTemplate(boolean containCommonTemplate) {
        isContainCommonTemplate = containCommonTemplate;
    }


    /**
     * The snapshot is taken on the first call only; if forwardMasterplates is null then, it
     * becomes an empty list and stays empty after templates are set.
     */
    public List<ForwardMasterplateVO> getOriginForwardMasterplates() {
        if (originForwardMasterplates == null) {
            originForwardMasterplates = cloneOriginForwardMasterplates();
        }
        return originForwardMasterplates;
    }


    public int getSelectForwardType() {
        return selectForwardType;
    }

    public void setSelectForwardType(int selectForwardType) {
        this.selectForwardType = selectForwardType;
    }

    public LinkInfoVO getSelectLinkInfoVo() {
        return selectLinkInfoVo;
    }

    public void setSelectLinkInfoVo(LinkInfoVO selectLinkInfoVo) {
        this.selectLinkInfoVo = selectLinkInfoVo;
    }

    /**
     * Takes the first template flagged default, stores it and copies its key into
     * selectTemplateType. With a null or empty list, forwardMasterplate is used instead; with no
     * default in the list, both fields keep their earlier values. Example: [key 3, key 7 default]
     * gives the key 7 template and selectTemplateType 7.
     */
    public ForwardMasterplateVO getSelectForwardMasterplateVO() {
        // 区分默认模板和有模板key选择的模板
        if (getForwardMasterplates() != null && getForwardMasterplates().size() > 0) {
            for (int i = 0; i < getForwardMasterplates().size(); i++) {
                ForwardMasterplateVO forwardMasterplateVO = getForwardMasterplates().get(i);
                if (forwardMasterplateVO != null) {
                    if (forwardMasterplateVO.isDefault()) {
                        selectForwardMasterplateVO = forwardMasterplateVO;
                        selectTemplateType = forwardMasterplateVO.getMasterplateKey();
                        break;
                    }
                }
            }
        } else if (getForwardMasterplate() != null) {
            selectForwardMasterplateVO = getForwardMasterplate();
            selectTemplateType = getForwardMasterplate().getMasterplateKey();
        }


        return selectForwardMasterplateVO;
    }

    public void setSelectForwardMasterplateVO(ForwardMasterplateVO selectForwardMasterplateVO) {
        this.selectForwardMasterplateVO = selectForwardMasterplateVO;
    }


    public ForwarderVO getForwarder() {
        return forwarder;
    }

    public void setForwarder(ForwarderVO forwarder) {
        this.forwarder = forwarder;
    }

    public LinkInfoVO getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkInfoVO linkInfo) {
        this.linkInfo = linkInfo;
    }

    public List<ForwardModeVO> getModeInfos() {
        return modeInfos;
    }

    public void setModeInfos(List<ForwardModeVO> modeInfos) {
        this.modeInfos = modeInfos;
    }


    public List<ForwardMasterplateVO> getForwardMasterplates() {
        return forwardMasterplates;
    }

    public void setForwardMasterplates(List<ForwardMasterplateVO> forwardMasterplates) {
        this.forwardMasterplates = forwardMasterplates;
    }


    public ProductPosterInfoVO getPosterInfo() {
        return posterInfo;
    }

    public void setPosterInfo(ProductPosterInfoVO posterInfo) {
        this.posterInfo = posterInfo;
    }

    public List<MasterplateValueVO> getMaterialInfos() {
        return materialInfos;
    }

    public void setMaterialInfos(List<MasterplateValueVO> materialInfos) {
        this.materialInfos = materialInfos;
    }

    /**
     * Appends a shallow clone of each live template, in order, so later changes to flags or keys
     * on the live objects do not reach the snapshot. Its only caller runs it while the field is
     * null, so it starts from a new list; elements must be non-null.
     */
    private List<ForwardMasterplateVO> cloneOriginForwardMasterplates() {
        if(originForwardMasterplates == null)
            originForwardMasterplates = new ArrayList<>();

        if (forwardMasterplates != null) {
            if (forwardMasterplates != null && forwardMasterplates.size() > 0) {
                for (int i = 0; i < forwardMasterplates.size(); i++) {
                    ForwardMasterplateVO forwardMasterplateVO = forwardMasterplates.get(i);
                    ForwardMasterplateVO origin = (ForwardMasterplateVO) forwardMasterplateVO.clone();
                    originForwardMasterplates.add(origin);
                }
            }
        }

        return originForwardMasterplates;
    }

    /**
     * Builds the copy text: title with final price, then size, design and design number lines,
     * then tag price and sale price, plus a set-size line when combinationNum exceeds 1. Returns
     * an empty string when there is no product info.
     */
    public String getForwardDesc(boolean isShowFortWard) {
        // 价格优先级：特价团 > 商品价格，转发加价只在 isShowFortWard 时计入
        ShareProductInfoVO productInfoVO = null;
        ProductPosterInfoVO posterInfoVO = getPosterInfo();
        double tagPricePenny = 0;
        double originPricePenny = 0;
        double couponPricePenny = 0;
        boolean isExistSpecialGroup = false;
        if (posterInfoVO != null) {
            productInfoVO = posterInfoVO.getProductInfo();
            if (productInfoVO != null) {
                originPricePenny = productInfoVO.getPrice();
                tagPricePenny = productInfoVO.getTagPrice();
            }
            CouponInfoVO couponInfoVO = posterInfoVO.getCouponInfo();
            if (couponInfoVO != null) {
                BaseCouponActivityInfoVO baseCouponActivityInfoVO = couponInfoVO.getBaseCouponActivityInfo();
                // && binds tighter than ||, so this matches coupon type 10 only with status 1, and
                // types 20 and 21 with any status.
                if (baseCouponActivityInfoVO != null && (baseCouponActivityInfoVO.getCouponType() == 10 && baseCouponActivityInfoVO.getStatus() == 1 || baseCouponActivityInfoVO.getCouponType() == 20|| baseCouponActivityInfoVO.getCouponType() == 21)) {
                    // 特价团
                    couponPricePenny = baseCouponActivityInfoVO.getCouponPrice();
                    isExistSpecialGroup = true;
                }

            }
        }
        // 转化成元
        double originPriceYuan = originPricePenny / 100;

        double couponPrice = couponPricePenny / 100;

        double tagPriceYuan = tagPricePenny / 100;
        //显示价格时加上转发加价
        if (isShowFortWard) {
            // addPriceType 0 adds addPrice as a yuan amount; any other type treats it as a percent
            // of the yuan price, rounded to whole yuan. Example: price 12000 gives 120.0; type 1
            // with addPrice 10 adds round(12.0) for 132.0, while type 0 with addPrice 5 gives
            // 125.0.
            if (productInfoVO != null && productInfoVO.getAddPriceType() == 0) {
                originPriceYuan = originPriceYuan + productInfoVO.getAddPrice();
            } else {
                if (productInfoVO != null) {
                    originPriceYuan = originPriceYuan + Math.round(productInfoVO.getAddPrice() / 100.0 * originPriceYuan);
                }
            }
        }

        // With the markup shown the special group price is ignored; without it the coupon price
        // replaces the product price, so a coupon of 9900 shows 99.0.
        if (isExistSpecialGroup) {
            if (!isShowFortWard) {
                originPriceYuan = couponPrice;
            }
        }
        // The cap applies only when a positive tag price is present.
        if (tagPriceYuan > 0 && originPriceYuan > tagPriceYuan) {
            // Example: a tag price of 10000 is 100.0, so a marked-up 132.0 is shown as 100.0.
            originPriceYuan = tagPriceYuan;//如果 数值大于吊牌价则换成吊牌价
        }

        StringBuilder desc = new StringBuilder();
        if (productInfoVO != null) {

            // The price is appended as a raw double, so 132 reads "132.0"; the tag price below
            // goes through StringUtils.getNum2Decimal instead.
            desc.append(productInfoVO.getTitleDesc()).append("-¥").append(originPriceYuan).append("\n");

            //显示所选商品的尺码和颜色
            if (productInfoVO.isForwardOutOfStock()) {
                // Products flagged as forwarded out of stock show the filtered size text instead
                // of the full one.
                desc.append(productInfoVO.getSizeFilterDesc()).append("\n");
            } else {
                desc.append(productInfoVO.getSizeDesc()).append("\n");
            }
            desc.append(productInfoVO.getDesignDesc()).append("\n");
            desc.append(productInfoVO.getDesignNumDesc()).append("\n");

            if (tagPricePenny > 0) {
                desc.append("吊牌价 ").append("¥").append(
                        StringUtils.getNum2Decimal(tagPriceYuan));
            }

            // Uses the final price after markup, coupon and cap, so a zero result omits the sale
            // price.
            if (originPriceYuan > 0) {
                desc.append("  售价 ").append("¥").append(originPriceYuan);
            }

            //显示套装件数
            if (productInfoVO.getCombinationNum() > 1) {
                desc.append("\n");
                desc.append("此商品").append(productInfoVO.getCombinationNum()).append("件一组");
            }

        }


        return desc.toString();
    }

}
