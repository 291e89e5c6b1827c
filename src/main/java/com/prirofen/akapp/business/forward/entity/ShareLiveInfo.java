/*
 * Collects the share data for a live activity and serves it through INXLiveInfo. Fields are filled
 * through setters and read back unchanged by their plain getters, while the interface methods
 * derive values from them. The coupon, message, image-type and product-picture methods read
 * baseCouponActivityInfo and fall back to fixed defaults when it is null, shop name and logo
 * prefer the mshop fields over the default shop fields, and activity pictures come from splitting
 * activityImgs. Nothing is computed ahead of time, so each derived getter reflects the fields as
 * they stand when called, and setters may run in any order.
 */
package com.prirofen.akapp.business.forward.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.api.entity.BaseCouponActivityInfo;
import com.prirofen.akapp.api.entity.BaseShareInfo;
import com.prirofen.akapp.api.entity.ProductImage;
import com.velvovio.ui.model.ShareResponseVO;
import com.velvovio.ui.xd.entity.akc.ActivityForwardMode;
import com.velvovio.ui.xd.entity.akc.INXLiveInfo;
import com.velvovio.ui.xd.entity.akc.ProductInfo;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 外部分享返回实体 是一个聚合实体
 */
@Keep
public class ShareLiveInfo implements INXLiveInfo {

    private String shareUrl;//直播链接
    private int styleNumber;//版式
    private int defaultForwardModeType;//默认转发方式
    private int activityStatus;//活动状态
    /**
     * Start and end times are plain longs with no ordering check between them.
     */
    private long activityStarttime;//活动开始时间
    private long activityEndtime;//活动结束时间
    private String activityCategory;//活动分类
    private int forwardModeNum; //N件多发
    private String activityImgs;//活动图片
    private String brandName;//品牌名称
    private String brandLogUrl;//品牌logo
    private String sellContent;//推荐语、独白
    private String commonText;//通用文案
    private int scheduleType;//直播排期类型
    /**
     * Read back as a double by getMinPrice.
     */
    private long minSalePrice;//商品最小售价
    /**
     * userName, path, appId and hdImageData are stored and returned as given, and no other method
     * here reads them.
     */
    private String userName;
    private String path;
    private String appId;
    private String hdImageData;
    /**
     * Returned to the interface by getMiniShareUrl.
     */
    private String miniShareUrl;
    /**
     * Both getShareResponse and getShareResponseVO return this same field.
     */
    private ShareResponseVO shareResponse;
    private boolean withShareTicket;
    private int forwardMode;
    /**
     * When this is null, the coupon and message getters return fixed defaults instead of failing.
     */
    private BaseCouponActivityInfo baseCouponActivityInfo;//活动相关数据
    private String linkTitle;//链接标题
    private SecondKillInfo secondKillInfo;//秒杀活动信息
    private List<String> forwardContents;
    /**
     * Stored as given; the getter returns the same list, not a copy.
     */
    private List<ForwardModel> forwardModeEnums;
    /**
     * forwarStatus and shareMaterialSwtich are plain flags with no effect on any derived getter
     * here.
     */
    private int forwarStatus;
    private String requestId;
    private boolean shareMaterialSwtich;
    private BaseShareInfo baseShareInfo;//基础分享信息
    /**
     * Fallbacks returned by getShopName and getShopLogo when the matching mshop value is flagged
     * empty.
     */
    private String defaultShopName;
    private String defaultShopLogo;
    private String holidayMarketingPicUrl;
    private String materialCopyMessage;

    /**
     * Preferred over the default shop fields whenever StringUtils.isEmpty does not flag them.
     */
    private String mshopName;
    private String mshopLogo;
    private String webpageUrl;
    private String appletsLinkPic;

    public int getForwardMode() {
        return forwardMode;
    }

    public void setForwardMode(@ActivityForwardMode int forwardMode) {
        this.forwardMode = forwardMode;
    }

    public ShareResponseVO getShareResponse() {
        return shareResponse;
    }

    public void setShareResponse(ShareResponseVO shareResponse) {
        this.shareResponse = shareResponse;
    }

    @Override
    public String getAppletsLinkPic() {
        return appletsLinkPic;
    }

    public void setAppletsLinkPic(String appletsLinkPic) {
        this.appletsLinkPic = appletsLinkPic;
    }

    public String getMaterialCopyMessage() {
        return materialCopyMessage;
    }

    public void setMaterialCopyMessage(String materialCopyMessage) {
        this.materialCopyMessage = materialCopyMessage;
    }

    public String getHolidayMarketingPicUrl() {
        return holidayMarketingPicUrl;
    }

    public void setHolidayMarketingPicUrl(String holidayMarketingPicUrl) {
        this.holidayMarketingPicUrl = holidayMarketingPicUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public BaseCouponActivityInfo getBaseCouponActivityInfo() {
        return baseCouponActivityInfo;
    }

    public void setBaseCouponActivityInfo(BaseCouponActivityInfo baseCouponActivityInfo) {
        this.baseCouponActivityInfo = baseCouponActivityInfo;
    }

    public SecondKillInfo getSecondKillInfo() {
        return secondKillInfo;
    }

    public void setSecondKillInfo(SecondKillInfo secondKillInfo) {
        this.secondKillInfo = secondKillInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isShareMaterialSwtich() {
        return shareMaterialSwtich;
    }

    public void setShareMaterialSwtich(boolean shareMaterialSwtich) {
        this.shareMaterialSwtich = shareMaterialSwtich;
    }

    public BaseShareInfo getBaseShareInfo() {
        return baseShareInfo;
    }

    public void setBaseShareInfo(BaseShareInfo baseShareInfo) {
        this.baseShareInfo = baseShareInfo;
    }

    public String getCommonText() {
        return commonText;
    }

    public void setCommonText(String commonText) {
        this.commonText = commonText;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getForwarStatus() {
        return forwarStatus;
    }

    public void setForwarStatus(int forwarStatus) {
        this.forwarStatus = forwarStatus;
    }

    public String getDefaultShopName() {
        return defaultShopName;
    }

    public void setDefaultShopName(String defaultShopName) {
        this.defaultShopName = defaultShopName;
    }

    public String getDefaultShopLogo() {
        return defaultShopLogo;
    }

    public void setDefaultShopLogo(String defaultShopLogo) {
        this.defaultShopLogo = defaultShopLogo;
    }

    @Override
    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Returns "" in place of the stored category whenever StringUtils.isEmpty flags it, so a
     * category flagged empty always comes back as that literal.
     */
    public String getActivityCategory() {
        return StringUtils.isEmpty(this.activityCategory)?"":this.activityCategory;
    }

    public void setActivityCategory(String activityCategory) {
        this.activityCategory = activityCategory;
    }

    public long getActivityEndtime() {
        return activityEndtime;
    }

    public void setActivityEndtime(long activityEndtime) {
        this.activityEndtime = activityEndtime;
    }

    public long getActivityStarttime() {
        return activityStarttime;
    }

    public void setActivityStarttime(long activityStarttime) {
        this.activityStarttime = activityStarttime;
    }

    public int getDefaultForwardModeType() {
        return defaultForwardModeType;
    }

    public void setDefaultForwardModeType(int defaultForwardModeType) {
        this.defaultForwardModeType = defaultForwardModeType;
    }

    public String getActivityImgs() {
        return activityImgs;
    }

    public void setActivityImgs(String activityImgs) {
        this.activityImgs = activityImgs;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public String getBrandLogUrl() {
        return brandLogUrl;
    }

    public void setBrandLogUrl(String brandLogUrl) {
        this.brandLogUrl = brandLogUrl;
    }

    @Override
    public int getStyleNumber() {
        return styleNumber;
    }

    public void setStyleNumber(int styleNumber) {
        this.styleNumber = styleNumber;
    }

    public String getSellContent() {
        return sellContent;
    }

    public void setSellContent(String sellContent) {
        this.sellContent = sellContent;
    }

    public int getForwardModeNum() {
        return forwardModeNum;
    }

    public void setForwardModeNum(int forwardModeNum) {
        this.forwardModeNum = forwardModeNum;
    }

    public List<ForwardModel> getForwardModeEnums() {
        return forwardModeEnums;
    }

    public void setForwardModeEnums(List<ForwardModel> forwardModeEnums) {
        this.forwardModeEnums = forwardModeEnums;
    }

    public List<String> getForwardContents() {
        return forwardContents;
    }

    public void setForwardContents(List<String> forwardContents) {
        this.forwardContents = forwardContents;
    }

    public long getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(long minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    @Override
    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMshopName() {
        return mshopName;
    }

    public void setMshopName(String mshopName) {
        this.mshopName = mshopName;
    }

    public String getMshopLogo() {
        return mshopLogo;
    }

    public void setMshopLogo(String mshopLogo) {
        this.mshopLogo = mshopLogo;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public boolean isWithShareTicket() {
        return withShareTicket;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    /**
     * Fixed at 1 regardless of any setCn call.
     */
    @Override
    public int getCn() {
        return 1;
    }

    /**
     * The argument is discarded, so getCn keeps returning 1.
     */
    @Override
    public void setCn(int cn) {

    }

    /**
     * TextUtils.isEmpty treats null and zero length alike, so missing activity info or an absent
     * or empty message all give "" and never null.
     */
    @Override
    public String getTimeMessage() {
        if (baseCouponActivityInfo != null && !TextUtils.isEmpty(baseCouponActivityInfo.getMessage())) {
            return baseCouponActivityInfo.getMessage();
        }
        return "";
    }

    /**
     * Same fallback as getTimeMessage, applied to the type message.
     */
    @Override
    public String getTypeMessage() {
        if (baseCouponActivityInfo != null && !TextUtils.isEmpty(baseCouponActivityInfo.getTypeMessage())) {
            return baseCouponActivityInfo.getTypeMessage();
        }
        return "";
    }

    @Override
    public List<String> getActivityPics() {
        // A null activityImgs gives an empty list. Otherwise it is read as a comma-separated list:
        // "a.jpg,b.jpg" gives [a.jpg, b.jpg], and "a.jpg,b.jpg," also gives two entries because
        // split drops trailing empty strings. The result is a fixed-size list, so add or remove
        // throws UnsupportedOperationException.
        if (activityImgs == null) {
            return Arrays.asList(new String[0]);
        }
        String[] stringArray = activityImgs.split(",").clone();
        return Arrays.asList(stringArray);
    }

    /**
     * Reports defaultForwardModeType, not forwardMode; the latter reaches the interface only
     * through getActivityForwardMode.
     */
    @Override
    public int getForwardType() {
        return defaultForwardModeType;

    }

    /**
     * Ignores its argument, so the reported forward type changes only through
     * setDefaultForwardModeType.
     */
    @Override
    public void setForwardType(int forwardType) {

    }

    /**
     * Same value as getActivityStatus.
     */
    @Override
    public int getLiveStatus() {
        return activityStatus;
    }

    /**
     * True only for the exact pair activityStatus 2 and scheduleType 3; for example, status 2 with
     * schedule type 1 gives false, as does status 3 with schedule type 3.
     */
    @Override
    public boolean isPOP() {
        return activityStatus == 2 && scheduleType == 3;
    }

    /**
     * Prefers mshopName; when StringUtils.isEmpty flags it, defaultShopName is returned as is,
     * even if that is null too.
     */
    @Override
    public String getShopName() {
        return StringUtils.isEmpty(mshopName) ? defaultShopName : mshopName;
    }

    /**
     * Same preference as getShopName, applied to mshopLogo over defaultShopLogo.
     */
    @Override
    public String getShopLogo() {
        return StringUtils.isEmpty(mshopLogo) ? defaultShopLogo : mshopLogo;
    }

    /**
     * Boxes the primitive forwardMode, so this gives 0 when it was never set.
     */
    @Nullable
    @Override
    public Integer getActivityForwardMode() {
        return forwardMode;
    }

    /**
     * Returns the shareResponse field exactly as stored.
     */
    @NonNull
    @Override
    public ShareResponseVO getShareResponseVO() {
        return shareResponse;
    }

    /**
     * Passes through the activity's status, or 0 when there is no activity info.
     */
    @Override
    public int getCouponStatus() {
        if (baseCouponActivityInfo != null) {
            return baseCouponActivityInfo.getStatus();
        }
        return 0;
    }

    /**
     * The 0f fallback widens to 0.0 when no activity info is set.
     */
    @Override
    public double getCouponPrice() {
        if (baseCouponActivityInfo != null) {
            return baseCouponActivityInfo.getCouponPrice();
        }
        return 0f;
    }

    /**
     * Gives false when there is no activity info.
     */
    @Override
    public boolean isNPieceXPriceWhole() {
        if (baseCouponActivityInfo != null) {
            return baseCouponActivityInfo.isNPieceXPriceWhole();
        }
        return false;
    }

    /**
     * Defaults to 1, not 0, when there is no activity info, unlike the other coupon getters.
     */
    @Override
    public int getImageType() {
        if (baseCouponActivityInfo != null) {
            return baseCouponActivityInfo.getImageType();
        }
        return 1;
    }

    /**
     * Builds a fresh ArrayList on every call, with one ProductInfo per image in list order, and
     * returns an empty list when the activity info or its image list is null. Because boPrice is
     * parsed inside the loop, one bad price throws out of the whole call and no partial list is
     * returned; a price of "12.5" becomes 12.5.
     */
    @Override
    public List<ProductInfo> getProductPics() {
        List<ProductInfo> pics = new ArrayList<>();
        if (baseCouponActivityInfo != null && baseCouponActivityInfo.getProductImageVOList() != null) {
            List<ProductImage> productImages = baseCouponActivityInfo.getProductImageVOList();
            for (int i = 0; i < productImages.size(); i++) {
                ProductImage image = productImages.get(i);
                // Each image must have a non-null numeric boPrice, since it is parsed
                // directly.
                pics.add(new ProductInfo(image.getProductId(), image.getImageUrl(), Double.parseDouble(image.getBoPrice())));
            }
        }
        return pics;
    }

    /**
     * Widens the long minSalePrice to double with no scaling, so 1999 becomes 1999.0.
     */
    @Override
    public double getMinPrice() {
        return minSalePrice;
    }


}
