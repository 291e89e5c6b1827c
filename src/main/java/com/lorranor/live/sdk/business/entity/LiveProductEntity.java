package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 直播商品。Prices are in cents. Fields starting with _ are list state kept on the client:
 * _mode 1 shows the plain row and 2 the choosable one.
 */
@Keep
public class LiveProductEntity {
    public String productCode;
    public String productName;
    public String ossUrl;
    public int salePrice;
    public int highestSalePrice;
    public int tagPrice;
    public int countStock;
    // 0 在库, 其他 在售
    public int status;

    public boolean _chosen;
    public boolean _available = true;
    public int _mode;
    public long _sortIndex;

    public String getProductCode() {
        return productCode;
    }
}
