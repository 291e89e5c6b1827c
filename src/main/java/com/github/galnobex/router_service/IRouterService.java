package com.github.galnobex.router_service;

import android.content.Context;

public interface IRouterService {
    /**
     * The default does nothing, so services override it only when they need a Context.
     */
    default void init(Context context) {

    }

    /**
     * The name the service is registered and looked up under.
     */
    String getModuleName();
}
