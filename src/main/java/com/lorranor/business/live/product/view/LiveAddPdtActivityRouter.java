/*
 * Navigation builder for the "/live_add_pdt" path declared on LiveAddPdtActivity; each builder()
 * call returns a fresh ActivityRouter builder.
 */
package com.lorranor.business.live.product.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveAddPdtActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/live_add_pdt");
        }
    }
}
