/*
 * Router service contract under module name APP_COMPAT: opens the user protocol screen and
 * supplies the app id, secret and UTM values.
 */
package com.github.galnobex.appcompatservice;

import android.content.Context;

import com.github.galnobex.router_service.IRouterService;

public interface IAppCompatService extends IRouterService {

    String MODULE_NAME = "APP_COMPAT";

    @Override
    default String getModuleName() {
        return MODULE_NAME;
    }

    void openUserProtocol(Context context);

    String getAppId();

    String getAppSecret();

    String getAppUTM();
}
