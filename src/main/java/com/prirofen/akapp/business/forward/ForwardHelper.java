/*
 * Collects forward parameters through a Builder and dispatches by target page. The Builder writes
 * straight into the one ForwardHelper it creates, build() returns that same object, and toForward
 * reads its fields. Page 14 executes the forward-config route. Pages 10 and 12 assemble a tracking
 * map from the fields, the caller's maps and the user channel, then call the product or activity
 * forward jump on AKCRouter. Any other toPage value only logs.
 */
package com.prirofen.akapp.business.forward;

import android.app.Activity;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.akc.protocol.router.AKCRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.utils.StringUtils;

import java.util.HashMap;

public class ForwardHelper {
    /**
     * Selects the branch in toForward; 14, 10 and 12 are the only values acted on, and an unset
     * value is 0, which does nothing.
     */
    int toPage;
    String previousResourceType;
    private int businessType;
    private String marketName;
    PageSource fromPage;
    HashMap<String, Object> trackMap;
    int fromPageFlag;
    boolean ruralVitalization;
    String selectSkuId;
    /**
     * redPacket and isOTC are boxed so that null means unset; toForward adds them to the map only
     * when non-null.
     */
    Boolean redPacket;
    String spuId;
    String queryType;
    String sharePageId;
    String shareActivityId;
    Boolean isOTC;
    String contentExtra;
    String liveStatus;
    HashMap<String, Object> extraMap;
    private String trackExtra;
    String productId;
    String activityNo;
    String activityAggregationNo;
    int ssLiveType;
    String liveNo;
    String liveName;

    /**
     * Instances come only from Builder, which owns the single instance until build() hands it out.
     */
    private ForwardHelper() {
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * Reads the fields as they are at call time, so setters called on the Builder after build()
     * still take effect here.
     */
    public void toForward(Activity mActivity) {
        AKLog.i("ForwardHelper", "toForward , { toPage " + toPage + "}");
        if (toPage == 14) {
            Rudolph.builder("/forward_config").build().execute(mActivity);
        } else if (toPage == 10 || toPage == 12) {
            // A fresh map is built on each call, so the caller's trackMap and extraMap are only
            // read, never changed.
            HashMap<String, Object> trackMap = new HashMap<>();
            trackMap.put("businessType", businessType);
            trackMap.put("marketName", marketName);
            // Put order decides which value wins for a duplicate key. Caller entries overwrite
            // businessType and marketName, and the fixed keys below overwrite caller entries. For
            // example, extraMap holding marketName "A" with the field set to "B" yields "A", but
            // extraMap holding fromPage 5 is replaced by the field-derived fromPage.
            if (this.trackMap != null) {
                trackMap.putAll(this.trackMap);
            }
            if (extraMap != null) {
                trackMap.putAll(extraMap);
            }
            // A null fromPage is sent as -1 rather than omitted.
            if (fromPage == null) {
                trackMap.put("fromPage", -1);
            } else {
                trackMap.put("fromPage", fromPage.getId());
            }
            // Each string below is added only when non-empty, so an empty or null value leaves any
            // same-named entry from the caller maps in place.
            if (!StringUtils.isEmpty(trackExtra)) {
                trackMap.put("trackExtra", trackExtra);
            }
            if (!StringUtils.isEmpty(queryType)) {
                trackMap.put("queryType", queryType);
            }
            if (!StringUtils.isEmpty(sharePageId)) {
                trackMap.put("sharePageId", sharePageId);
            }
            if (!StringUtils.isEmpty(shareActivityId)) {
                trackMap.put("shareActivityId", shareActivityId);
            }
            if (isOTC != null) {
                trackMap.put("isOTC", isOTC);
            }
            if (!StringUtils.isEmpty(contentExtra)) {
                trackMap.put("contentExtra", contentExtra);
            }
            if (!StringUtils.isEmpty(previousResourceType)) {
                trackMap.put("previousResourceType", previousResourceType);
            }
            if (!StringUtils.isEmpty(liveName)){
                trackMap.put("liveName",liveName);
            }
            // userChannel is always written, replacing any caller-supplied value.
            trackMap.put("userChannel", AkcSettingsRouter.get().getUserChannel());
            // The product branch puts its values unconditionally, so a null field still overwrites
            // a caller entry with null. ssLiveType and isRuralVitalization fall back to 0 and
            // false.
            if (toPage == 10) {
                trackMap.put("productId", productId);
                trackMap.put("activityNo", activityNo);
                trackMap.put("liveNo", liveNo);
                trackMap.put("ssLiveType", ssLiveType);
                trackMap.put("liveStatus", liveStatus);
                trackMap.put("isRuralVitalization", ruralVitalization);
                trackMap.put("selectSkuId", selectSkuId);
                trackMap.put("spuId", spuId);
                AKCRouter.get().jumpForwardProduct(trackMap);
            } else if (toPage == 12) {
                if (!StringUtils.isEmpty(activityNo)) {
                    trackMap.put("activityNo", activityNo);
                }
                if (!StringUtils.isEmpty(activityAggregationNo)) {
                    trackMap.put("activityAggregationNo", activityAggregationNo);
                }
                if (redPacket != null) {
                    trackMap.put("redPacket", redPacket);
                }
                AKCRouter.get().jumpForwardActivity(trackMap);
            }
        }
    }

    /**
     * Each setter writes into the shared helper and returns this for chaining. Calling build()
     * twice returns the same object, not a copy.
     */
    public static class Builder {
        private final ForwardHelper forwardHelper;

        public Builder() {
            forwardHelper = new ForwardHelper();
        }

        public Builder setProductId(String productId) {
            forwardHelper.productId = productId;
            return this;
        }

        public Builder setActivityNo(String activityNo) {
            forwardHelper.activityNo = activityNo;
            return this;
        }

        public Builder setActivityAggregationNo(String activityAggregationNo) {
            forwardHelper.activityAggregationNo = activityAggregationNo;
            return this;
        }

        public Builder setSsLiveType(int ssLiveType) {
            forwardHelper.ssLiveType = ssLiveType;
            return this;
        }

        public Builder setLiveStatus(String liveStatus) {
            forwardHelper.liveStatus = liveStatus;
            return this;
        }

        public Builder setFromPage(PageSource fromPage) {
            forwardHelper.fromPage = fromPage;
            return this;
        }

        public Builder setToPage(int toPage) {
            forwardHelper.toPage = toPage;
            return this;
        }

        public Builder setLiveNo(String liveNo) {
            forwardHelper.liveNo = liveNo;
            return this;
        }

        /**
         * The map is kept by reference and copied from only when toForward runs, so later changes
         * the caller makes to it are still picked up.
         */
        public Builder setTrackMap(HashMap<String, Object> trackMap) {
            forwardHelper.trackMap = trackMap;
            return this;
        }

        public Builder setFromPageFlag(int fromPageFlag) {
            forwardHelper.fromPageFlag = fromPageFlag;
            return this;
        }

        public Builder setRuralVitalization(boolean ruralVitalization) {
            forwardHelper.ruralVitalization = ruralVitalization;
            return this;
        }

        public Builder setExtraMap(HashMap<String, Object> extraMap) {
            forwardHelper.extraMap = extraMap;
            return this;
        }

        public Builder setBusinessType(int businessType) {
            forwardHelper.businessType = businessType;
            return this;
        }

        public Builder setMarketName(String marketName) {
            forwardHelper.marketName = marketName;
            return this;
        }

        public Builder setTrackExtra(String trackExtra) {
            forwardHelper.trackExtra = trackExtra;
            return this;
        }

        public Builder setSelectSkuId(String selectSkuId) {
            forwardHelper.selectSkuId = selectSkuId;
            return this;
        }

        public Builder setRedPacket(Boolean redPacket) {
            forwardHelper.redPacket = redPacket;
            return this;
        }

        public Builder setSpuId(String spuId) {
            forwardHelper.spuId = spuId;
            return this;
        }

        public Builder setQueryType(String queryType) {
            forwardHelper.queryType = queryType;
            return this;
        }

        public Builder setSharePageId(String sharePageId) {
            forwardHelper.sharePageId = sharePageId;
            return this;
        }

        public Builder setShareActivityId(String shareActivityId) {
            forwardHelper.shareActivityId = shareActivityId;
            return this;
        }

        public Builder setIsOTC(Boolean isOTC) {
            forwardHelper.isOTC = isOTC;
            return this;
        }

        public Builder setContentExtra(String contentExtra) {
            forwardHelper.contentExtra = contentExtra;
            return this;
        }
        public Builder setPreviousResourceType(String previousResourceType) {
            forwardHelper.previousResourceType = previousResourceType;
            return this;
        }

        public Builder setLiveName(String liveName) {
            forwardHelper.liveName = liveName;
            return this;
        }

        public ForwardHelper build() {
            return forwardHelper;
        }
    }
}
