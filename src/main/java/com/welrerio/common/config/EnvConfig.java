/*
 * Resolves server and web page addresses for the current environment from MXGatewayRouter. Gateway
 * and H5 hosts come from the router, while several methods switch on its environment code: they
 * return fixed hosts for codes 4 and 6 and the production host for any other code. Methods ask the
 * router on each call; the static url fields are computed once when the class loads.
 */
package com.welrerio.common.config;

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

public class EnvConfig {

    /**
     * These strings are built from getH5() when the class loads, so an H5 host the router reports
     * later does not change them.
     */
    public static String APP_SIX_LEVEL_URL = getH5() + "/webapp/grade/index.html";//6级成长攻略
    public static String RECTANGLE_URL = getH5() + "/html/ptzz/ptzz.html";//普通专区url
    public static String PURCHASE_INSTRUCTIONS_H5 = getH5() + "/webapp/crossborder/index.html";//跨境购买说明
    public static String inviteBaseUrl = getH5() + "/webapp/invite/register.html";//邀请注册页, takes ?params= (page inferred)

    /**
     * The backend's base url: the zuul gateway of the current environment, read once. Runs and
     * tests may point it elsewhere, e.g. at a local server.
     */
    public static String baseUrl = getZuulGateWay();

    /**
     * Returns the field, which is public and writable, so it can differ from getZuulGateWay, which
     * asks the router on every call.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String newBusinessApiUrl() {
        return MXGatewayRouter.get().getZuul() + "/";
    }

    /*零售接口*/
    public static String apiUrl() {
        switch (MXGatewayRouter.get().getEnv()) {
            /* 4: 预发布; 6: 测试; 其他: 线上版 */
            case 4://预发布
                return "http://appapi-release.retail.example";
            case 6://测试
                return "http://appapi-stable.retail.example";
            default: //线上版
                return "https://api.retail.example";

        }
    }

    /*团队详情's H5*/
    public static String myTeamDetailH5() {

        switch (MXGatewayRouter.get().getEnv()) {
            /* 4: 预发布; 6: 测试; 其他: 线上版 */
            case 4://预发布
            // Codes 4 and 6 fall through to the same host.
            case 6://测试
                return "http://172.19.3.84:8080";
            default: //线上版
                return "https://tuan.retail.example/";
        }
    }

    public static String activation() {
        // Uses the same environment switch as apiUrl: code 4, code 6, and any other code takes the
        // production page.
        switch (MXGatewayRouter.get().getEnv()) {
            case 4:
                return "http://alita.release-env.example/act/inactive";
            case 6:
                return "http://alita.stable-env.example/act/inactive";
            default:
                return "https://h5.retail.example/act/inactive";
        }
    }

    public static String activated() {
        switch (MXGatewayRouter.get().getEnv()) {
            case 4:
                return "http://alita.release-env.example/act/classroom";
            case 6:
                return "http://alita.stable-env.example/act/classroom";
            default:
                return "https://h5.retail.example/act/classroom";
        }
    }

    public static String invoiceH5Url() {
        switch (MXGatewayRouter.get().getEnv()) {
            /* 4: 预发布; 6: 测试; 其他: 线上版 */
            case 4://预发布
                return "http://fe-aftersale.release-env.example/";
            case 6://测试
                return "http://fe-aftersale.stable-env.example/";
            default: //线上版
                return "https://m.retail.example/";
        }
    }

    public static String getZuulGateWay() {
        return MXGatewayRouter.get().getZuul();
    }

    /**
     * @return 发现接口域名
     */
    public static String getDiscover(){
        // Returns the gateway host itself; no separate discover host is resolved.
        return getZuulGateWay();
    }


    /**
     * @return H5域名
     */
    public static String getH5() {
        // Delegates to getFEStatic, so both return the router's H5 host.
        return getFEStatic();
    }

    public static String getFEStatic(){
        return MXGatewayRouter.get().getH5();
    }

    public static String urlIdolAcademy(){
        switch (MXGatewayRouter.get().getEnv()) {
            case 4:
                return "http://h5-community.release-env.example/ad/adschool";
            case 6:
                return "http://h5-community.stable-env.example/ad/adschool";
            default:
                return "https://h5.retail.example/ad/adschool";
        }
    }
}
