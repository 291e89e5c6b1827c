/*
 * Builds a launch request for the "/home" route, where withIndex and withSubIndex store int extras
 * under the keys MainActivityBinder reads back.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MainActivityRouter {
    public static Builder newBuilder (){
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * This constructor is package-private, so callers obtain a builder through newBuilder.
         */
        Builder() {
            super("/home");
        }

        public Builder withIndex(int index) {
            super.putExtra("index", index);
            return this;
        }

        public Builder withSubIndex(int subIndex) {
            super.putExtra("subIndex", subIndex);
            return this;
        }
    }
}
