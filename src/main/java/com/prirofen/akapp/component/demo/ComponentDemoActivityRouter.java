/*
 * Entry point for opening the component demo screen; every builder it returns is fixed to the
 * route "/demo/component".
 */
package com.prirofen.akapp.component.demo;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ComponentDemoActivityRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/demo/component");
        }
    }
}
