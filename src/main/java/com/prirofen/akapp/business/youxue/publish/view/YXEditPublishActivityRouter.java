/*
 * Exposes a package-private router builder whose route path is fixed at construction, inheriting
 * everything else from ActivityRouter.Builder.
 */
package com.prirofen.akapp.business.youxue.publish.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class YXEditPublishActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/material_publish");
        }
    }
}
