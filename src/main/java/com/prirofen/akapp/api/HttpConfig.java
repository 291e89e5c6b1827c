package com.prirofen.akapp.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.security.MXSecurity;
import com.bridalix.arch.utils.DeviceUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Addresses of the app's api and H5 pages, all under the gateway that EnvConfig reads (so the
 * environment switch moves them), and the signed query that every api request carries.
 */
public class HttpConfig {

    public static String APP_REGISTER_URL = EnvConfig.getH5() + "/webapp/agreement/register.html";
    public static String APP_LARGE_STOREHOUSE_URL = EnvConfig.getH5() + "/webapp/storehouse/index.html";
    public static String VIP_HINT_URL = EnvConfig.getH5() + "/webapp/vip/hint.html";
    public static String VIP_PRICE_URL = EnvConfig.getH5() + "/webapp/vip/price.html";
    public static String TEAM_RIGHTS_URL = EnvConfig.getH5() + "/webapp/team/rights.html";
    public static String LEVEL_RULE_URL = EnvConfig.getH5() + "/webapp/grade/rule.html";
    public static String RED_PACKET_RULE_URL = EnvConfig.getH5() + "/webapp/redpacket/rule.html";
    public static String FREIGHT_INSURANCE_URL = EnvConfig.getH5() + "/webapp/freight/insurance.html";
    public static String PRODUCT_COMMENT_URL = EnvConfig.getH5() + "/webapp/product/comment.html";
    public static String MATERIAL_LIST_URL = EnvConfig.getH5() + "/webapp/material/list.html";
    public static String MATERIAL_DETAIL_URL = EnvConfig.getH5() + "/webapp/material/detail.html";
    public static String MATERIAL_CALENDAR_URL = EnvConfig.getH5() + "/webapp/material/calendar.html";
    public static String URL_IDOL_ACADEMY = EnvConfig.urlIdolAcademy();
    /** Logistics of an order: append the ad order id, then "&logisticsNo=" and the number. */
    public static String WU_LIU_URL = EnvConfig.getH5() + "/webapp/logistics/index.html?adorderid=";
    /** Logistics by its number: append the number. */
    public static String WULIU_URL = EnvConfig.getH5() + "/webapp/logistics/detail.html?logisticsNo=";
    /** Inviting friends (page inferred: no caller names it). */
    public static String inviteFriendsUrl = EnvConfig.getH5() + "/webapp/invite/friends.html";

    /** Sends the OkGo requests of the api managers from this application. */
    public static void init(Context context) {
        OkGo.init((Application) context.getApplicationContext());
    }

    /** The member api (entry.do, cart.do, ...) under the gateway. */
    public static String getHost() {
        return EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0";
    }

    /** Base of the short links that shared pages get. */
    public static String getShortLinkBaseUrl() {
        return EnvConfig.getH5() + "/s/";
    }

    public static String getDid() {
        return DeviceUtils.INSTANCE.getDid();
    }

    /** The common parameters of a signed request: app, device, time, nonce and the user's token. */
    public static Map<String, String> getHeaders() {
        Map<String, String> map = new TreeMap<>();
        map.put("appid", MXSecurity.getAppId());
        map.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 6));
        map.put("timestamp", String.valueOf(MXNetServiceRouter.get().getCurrentTime() / 1000L));
        putIfPresent(map, "did", getDid());
        putIfPresent(map, "token", App.getAppConfig().getToken());
        putIfPresent(map, "userid", App.getAppConfig().getUserId());
        putIfPresent(map, "subuserid", App.getAppConfig().getSubUserId());
        map.put("zuul", "1");
        return map;
    }

    /**
     * url with the common parameters, the action (when given) and params, sorted by key, and the
     * sig of all of them. A param replaces a common parameter of its name.
     */
    public static String httpParamsUrl(String url, String action, Map<String, String> params) {
        Map<String, String> map = getHeaders();
        if (params != null) {
            map.putAll(params);
        }
        if (!TextUtils.isEmpty(action)) {
            map.put("action", action);
        }
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.deleteCharAt(builder.length() - 1);
        String sig = MXSecurity.signV1(builder.toString(), map.get("noncestr"), map.get("timestamp"));
        return builder.append("&sig=").append(sig).toString();
    }

    private static void putIfPresent(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
