/*
 * Route builder for the screen at path /youxue_mine.
 */
package com.prirofen.akapp.business.youxue.mine.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class YXMineActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * Package-private, so only code in this package can create the builder.
         */
        Builder() {
            super("/youxue_mine");
        }
    }

}
