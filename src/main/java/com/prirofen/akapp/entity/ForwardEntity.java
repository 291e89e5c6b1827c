/*
 * Serializable bundle for forwarding one product. It holds short-link and mini-program share URLs,
 * base share info, the product, the default forwarding mode, the modes to offer, the source page
 * and a share-material switch. Only the two URL getters do extra work: they turn a null link into
 * an empty string and store it, so those two never return null. Every other getter returns its
 * field as set.
 */
package com.prirofen.akapp.entity;

import com.prirofen.akapp.api.entity.BaseShareInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.constant.PageSource;

import java.io.Serializable;
import java.util.List;

public class ForwardEntity implements Serializable {
    private String h5ShareUrl;                     // 跨境商品商品转发短链接
    private String miniShareUrl;                   // 跨境商品商品转发小程序链接

    private BaseShareInfo baseShareInfo;           // 跨境商品基础分享信息
    private Product productForward;                // 商品转发信息
    /**
     * Nothing here ties this to an entry in forwardModeEnums, and it reads 0 when unset.
     */
    private int defaultForwardModeType;            // 默认转发形式
    /**
     * May be null when never set; unlike the URLs, it is not defaulted.
     */
    private List<ForwardMode> forwardModeEnums;    // 转发形式展示
    private PageSource fromPage;                   // 来源页
    /**
     * Reads false when unset. The same spelling is used in the field and both accessors, so a
     * rename must change all three.
     */
    private boolean shareMaterialSwtich;           //分销商创建分享图片开关 true打开  false关闭

    public String getH5ShareUrl() {
        // Replaces null with "" and writes it back, so later reads skip this branch. Calling the
        // setter with null restores null until the next get.
        if (h5ShareUrl == null) {
            h5ShareUrl = "";
        }
        return h5ShareUrl;
    }

    public void setH5ShareUrl(String h5ShareUrl) {
        this.h5ShareUrl = h5ShareUrl;
    }

    public String getMiniShareUrl() {
        // Follows the same null-to-empty rule as getH5ShareUrl.
        if (miniShareUrl == null) {
            miniShareUrl = "";
        }
        return miniShareUrl;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public BaseShareInfo getBaseShareInfo() {
        return baseShareInfo;
    }

    public void setBaseShareInfo(BaseShareInfo baseShareInfo) {
        this.baseShareInfo = baseShareInfo;
    }

    public Product getProductForward() {
        return productForward;
    }

    public void setProductForward(Product productForward) {
        this.productForward = productForward;
    }

    public int getDefaultForwardModeType() {
        return defaultForwardModeType;
    }

    public void setDefaultForwardModeType(int defaultForwardModeType) {
        this.defaultForwardModeType = defaultForwardModeType;
    }

    public List<ForwardMode> getForwardModeEnums() {
        return forwardModeEnums;
    }

    public void setForwardModeEnums(List<ForwardMode> forwardModeEnums) {
        this.forwardModeEnums = forwardModeEnums;
    }

    public PageSource getFromPage() {
        return fromPage;
    }

    public void setFromPage(PageSource fromPage) {
        this.fromPage = fromPage;
    }

    public boolean isShareMaterialSwtich() {
        return shareMaterialSwtich;
    }

    public void setShareMaterialSwtich(boolean shareMaterialSwtich) {
        this.shareMaterialSwtich = shareMaterialSwtich;
    }

    /**
     * One selectable forwarding option. SettingEntity carries the same four fields, but nothing
     * here converts between the two.
     */
    public static class ForwardMode implements Serializable {
        private String tabName;
        private String tabDesc;
        private int type;
        private boolean tabNewFlag;//是否为新功能，为true时显示红点标志

        public boolean isTabNewFlag() {
            return tabNewFlag;
        }

        public void setTabNewFlag(boolean tabNewFlag) {
            this.tabNewFlag = tabNewFlag;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getTabDesc() {
            return tabDesc;
        }

        public void setTabDesc(String tabDesc) {
            this.tabDesc = tabDesc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
