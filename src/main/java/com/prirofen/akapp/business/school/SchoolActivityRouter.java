/*
 * Builds a navigation request for a single route path, carrying only an int extra under the key
 * "index", the same key SchoolActivityBinder reads.
 */
package com.prirofen.akapp.business.school;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class SchoolActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.business.school.schoolactivity");
        }

        public Builder index(int index) {
            super.putExtra("index", index);
            return this;
        }
    }
}
