/*
 * Serializable request body for a product detail query: a page id, a Config of display options and
 * a list of ProductItemReq items, each naming an activity, an activity SPU and a selected SKU. The
 * nested classes are static, so they can be built and serialized without an outer instance.
 */
package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ProductDetailReq implements Serializable {
    public String pageId;
    public Config voConfig;
    /**
     * Unlike the public fields, productReqList is package-private with no accessor, so only the
     * three-argument constructor or code in this package can set it.
     */
    List<ProductItemReq> productReqList;

    public ProductDetailReq() {

    }

    public ProductDetailReq(String pageId, Config voConfig, List<ProductItemReq> productReqList) {
        this.pageId = pageId;
        this.voConfig = voConfig;
        this.productReqList = productReqList;
    }

    public static class Config implements Serializable {
        /**
         * With the no-argument constructor these default to false and 0.
         */
        public boolean onlyCountTotal;
        public int showType;

        public Config() {
        }

        public Config(boolean onlyCountTotal, int showType) {
            this.onlyCountTotal = onlyCountTotal;
            this.showType = showType;
        }
    }

    public static class ProductItemReq implements Serializable {
        public String activityId;
        public String activitySpuId;
        public String selectSkuId;
        public String pageId;

        public ProductItemReq() {
        }

        /**
         * The three-argument form leaves the item's own pageId null.
         */
        public ProductItemReq(String activityId, String activitySpuId, String selectSkuId) {
            this.activityId = activityId;
            this.activitySpuId = activitySpuId;
            this.selectSkuId = selectSkuId;
        }

        /**
         * This form also sets a per-item pageId, separate from the outer request's pageId.
         */
        public ProductItemReq(String activityId, String activitySpuId, String selectSkuId, String pageId) {
            this.activityId = activityId;
            this.activitySpuId = activitySpuId;
            this.selectSkuId = selectSkuId;
            this.pageId = pageId;
        }
    }
}
