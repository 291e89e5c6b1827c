/*
 * Connects the app to the behaviour-tracking service that RouterManager returns for the key
 * "UBT-BASE". initUBT configures it with upload limits and two third-party platform settings.
 * startUBTTracking starts it only when write-external-storage permission is granted, and the track
 * methods forward page views, clicks and custom events. initDeviceToken asks the same service for
 * a device token, keeps it in token and posts it with the user id to a bind endpoint, whose reply
 * goes to BindUserCallback. Each call looks the service up again.
 */
package com.prirofen.akapp.di;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.SCLog;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.router_service.RouterManager;
import com.github.galnobex.ubtservice.ISPMUBTProtocol;
import com.github.galnobex.ubtservice.config.ThirdPlatformUBTConfig;
import com.github.galnobex.ubtservice.config.UBTConfig;
import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder;
import com.github.galnobex.ubtservice.spm.definition.SPMParams;
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean;
import com.github.galnobex.utils.PropertyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class AiKuTrack {


    /**
     * Empty until a device-token request succeeds; after that it holds the latest token, shared
     * across the process.
     */
    public static String token = "";

    public static void initUBT(Context context) {
        Log.w("UBT-Track", "initUBT: ---Into---");
        //UBT配置
        UBTConfig ubtConfig = new UBTConfig();
        // 10 * 1000 gives a sleep time of 10000, and each upload batch is bounded between 10 and
        // 50.
        ubtConfig.setSleepTime(10 * 1000);
        ubtConfig.setMaxUploadSize(50);
        ubtConfig.setMinUploadSize(10);
        ubtConfig.setBasicScheme(EnvConfig.ubtScheme);

        // The two third-party configs are told apart by the int passed to the constructor, 1 here
        // and 2 below.
        ThirdPlatformUBTConfig umengConfig = new ThirdPlatformUBTConfig(1);
        umengConfig.setKey(EnvConfig.ubtPlatformKey);
        umengConfig.setChannel(App.getInstance().getChannel());

        //顶象相关配置
        ThirdPlatformUBTConfig dingxiangC = new ThirdPlatformUBTConfig(2);
        dingxiangC.setKey(PropertyUtils.getValueByKey("ding_xiang_key"));
        // The base config, the string "2" and both third-party configs all go to the service in
        // one init call.
        RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class).init(context, ubtConfig, "2", umengConfig, dingxiangC);
    }

    public static void startUBTTracking(Context context) {
        Log.w("UBT-Track", "initUBT: ---Start---");
        // Without the permission the method returns silently and tracking stays off; calling it
        // again after a grant is the only shown way to start it.
        if (!hasStoragePermission(context)) {
            return;
        }
        RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class).startTracking();
    }

    private static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    public static <T extends ISPMPVBuilder> void trackAcClick(String spmCode, T pv, SPMViewBean viewBean) {
        RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class).spmAcTrack(spmCode, pv, viewBean);
    }

    public static <T extends ISPMPVBuilder> void trackPageView(T pv, String pageName) {
        // Every page view passes false as the service's third argument.
        RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class).spmPageViewTrack(pv, pageName, false);
    }

    public static void trackCustom(String spmCode, SPMViewBean spmViewBean, SPMParams spmParams) {
        RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class).spmTrackWithCustomMainExtra(spmCode, spmViewBean, spmParams);
    }

    /**
     * di相关的初始化
     */

    public static void initDeviceToken(Activity activity,String userId) {
        // The request is asynchronous: a token goes to bindUserAndToken with the given Activity
        // and user id, and an ErrorDTO goes to onDeviceTokenError.
        RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol.class).requestDeviceToken((String it) -> {
            bindUserAndToken(activity,userId,it);
        }, deviceError -> {
            onDeviceTokenError(deviceError);
        });
    }

    private static void bindUserAndToken(Activity activity,String userId, String deviceToken) {
        //保存deviceToken，并请求di绑定设备的接口
        token = deviceToken;
        bindUserIdAndConstId(activity,userId,deviceToken);
    }

    private static void onDeviceTokenError(ErrorDTO deviceError) {
        //设备token请求失败
    }

    /**
     * 绑定用户和设备token
     */
    private static void bindUserIdAndConstId(Activity activity,String userId,String token) {
        String url = EnvConfig.baseUrl + "/akucun-member-center/member/vipUser/bindUserIdAndConstId";
        Map<String, String> maps = new HashMap<>();
        maps.put("zuul", "1");
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        // Only the zuul flag goes through httpParamsUrl; the token and user id travel in the JSON
        // body.
        url = HttpConfig.httpParamsUrl(url, null, maps);
        // Tagged with the Activity so OkGo can cancel the request by that tag; a new
        // BindUserCallback handles each response.
        PostRequest logistics = OkGo.post(url).tag(activity).upJson(json.toJSONString());
        logistics.execute(new BindUserCallback());
        SCLog.log("HTTP - GET : " + url);
    }
}
