/*
 * Builds the launch request for MainActivity through the route library. builder() is the only way
 * to get a Builder, because the constructor is package-private. Each setter stores one extra under
 * the key that MainActivityBinder reads back, and returns the Builder so calls can be chained
 * before the inherited launch methods. Keys left unset never reach the Bundle, so the activity
 * keeps its own defaults for them.
 */
package com.prirofen.akapp.business.home.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MainActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            // This path string is how the route library finds MainActivity; it must match the
            // route registered for the activity.
            super("/com.prirofen.akapp.business.home.view.mainactivity");
        }

        public Builder index(int paramInt) {
            super.putExtra("index", paramInt);
            return this;
        }

        public Builder subIndex(int paramInt) {
            super.putExtra("subIndex", paramInt);
            return this;
        }

        public Builder categoryId(String paramString) {
            super.putExtra("categoryId", paramString);
            return this;
        }

        public Builder skinVersion(String paramString) {
            super.putExtra("skinVersion", paramString);
            return this;
        }

        public Builder preview(String paramString) {
            super.putExtra("preview", paramString);
            return this;
        }

        public Builder newsCode(String paramString) {
            super.putExtra("newsCode", paramString);
            return this;
        }

        public Builder taskJsonStr(String paramString) {
            super.putExtra("taskJsonStr", paramString);
            return this;
        }

        public Builder taskId(String paramString) {
            super.putExtra("taskId", paramString);
            return this;
        }

        /**
         * The setter takes a boxed Boolean, but the binder reads the value back with getBoolean.
         */
        public Builder gzhGuide(Boolean paramBoolean) {
            super.putExtra("gzhGuide", paramBoolean);
            return this;
        }
    }
}
