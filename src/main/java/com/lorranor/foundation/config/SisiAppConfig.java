/*
 * Reads the environment name and index from the gateway router and the build type from the app,
 * and maps the environment index to an HTML base URL.
 */
package com.lorranor.foundation.config;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

/**
 * 用于各处配置
 */
public class SisiAppConfig {

    public static String getEnvironment() {
        return MXGatewayRouter.get().getEnvName();
    }

    /**
     * The constant is on the left, so a null build type returns false instead of throwing.
     */
    public static boolean isProductVersion() {
        return "release".equals(MXApp.getBuildType());
    }

    public static String getHtmlBaseUrl() {
        // environment index as reported by the gateway router
        final int env = MXGatewayRouter.get().getEnv();
        String baseUrl;
        // Indexes 1 and 2 share one host. Index 5 and any other unlisted index get the default, so
        // 5 yields mall.shop.example.
        switch (env) {
            case 0:
                baseUrl = "http://h5.mall.example/";
                break;
            case 1:
            case 2:
                baseUrl = "http://h5-test1.chat.example/";
                break;
            case 3:
                baseUrl = "https://h5-pre.mall.example/";
                break;
            case 4:
                baseUrl = "http://h5-release.mall.example/";
                break;
            case 6:
                baseUrl = "https://h5-stable.shop.example/";
                break;
            default:
                baseUrl = "https://mall.shop.example/";
                break;
        }

        return baseUrl;
    }
}
