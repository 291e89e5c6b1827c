/*
 * Navigation builder for the "/live_detail_pdt_list" path declared on LiveDetailPdtListActivity;
 * each builder() call returns a fresh ActivityRouter builder.
 */
package com.lorranor.business.live.product.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveDetailPdtListActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/live_detail_pdt_list");
        }
    }
}
