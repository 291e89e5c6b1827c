/*
 * Builds request metadata for HTTP calls: a cached header map describing the device, OS and app
 * build, and a sorted query map. The query map holds the app id, device id, nonce, timestamp and
 * user credentials, merged with the caller's parameters. Headers are built once and the same map
 * instance is returned on every later call, while query maps are rebuilt on each call.
 */
package com.welrerio.im.ui.aliyun;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.security.MXSecurity;
import com.bridalix.arch.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class HttpHeader {
  /**
   * Null until the first getAppApiHeaderMap call, which fills it without any locking.
   */
  private static Map<String, String> defaultHeaderMap;

  /**
   * 获取应用相关头信息
   */
  public static Map<String, String> getAppApiHeaderMap() {
    if (defaultHeaderMap == null) {
      defaultHeaderMap = new HashMap<>();
      // Spaces are stripped, so a model "Pixel 7" becomes "Pixel7" and stays a single field in the
      // space-separated User-Agent.
      String model = Build.MODEL.replace(" ", "");
      String version = Build.VERSION.RELEASE;
      String versionName = VideoManager.get().getVersionName();
      String versionCode = "" + VideoManager.get().getVersionCode();
      defaultHeaderMap.put("AKC-MODEL", model);
      defaultHeaderMap.put("AKC-OS", "android");
      defaultHeaderMap.put("AKC-OS-VERSION", version);
      defaultHeaderMap.put("AKC-APP-VERSION", versionName);
      defaultHeaderMap.put("AKC-APP-API-VERSION", "2.0");
      defaultHeaderMap.put("AKC-APP-BUILD-VERSION", versionCode);
      defaultHeaderMap.put("AKC-DID", DeviceUtils.INSTANCE.getDid());
      defaultHeaderMap.put("token", "YOUR_API_TOKEN");
      if(!TextUtils.isEmpty("2006")){
        defaultHeaderMap.put("AKC-APP-CHANNEL", "2006");
      }
      // Joins model, OS name, OS version, app version and API version with single spaces.
      defaultHeaderMap.put("User-Agent", model + " " + "android" + " " + version + " " + versionName + " " + "2.0");
      defaultHeaderMap.put("Content-Type", "application/json");
    }
    return defaultHeaderMap;
  }

  public static Map<String, String> getCommonQueryMap(Map<String, String> queryMap) {
    // TreeMap keeps keys in ascending order, e.g. appid, did, noncestr, timestamp, token, userid.
    Map<String, String> result = new TreeMap<>();
    result.put("appid", MXSecurity.getAppId());                                       // appId
    String did = VideoManager.get().getDid();
    if (!TextUtils.isEmpty(did)) {
      result.put("did", did);        // 设备id
    }
    result.put("noncestr", getNonceString());                 // 随机字符串
    String subUserId = "";
    if(!TextUtils.isEmpty(subUserId)){
      result.put("subuserid", subUserId);
    }
    result.put("timestamp", getTimeString());                // 时间戳
    String userId = IMGlobalSettings.get().getClientUserId();
    String token = Config.userSettings().getImToken();
    if(!TextUtils.isEmpty(token)){
      result.put("token", token);
    }
    if (!TextUtils.isEmpty(userId)) {
      result.put("userid", userId);
    }
    if(queryMap != null){
      // Caller entries go in last, so they replace defaults that have the same key.
      result.putAll(queryMap);
    }
    return result;
  }

  @NonNull
  private static String getNonceString() {
    // Six hex characters taken from a random UUID with its dashes removed.
    return UUID.randomUUID().toString().replace("-", "").substring(0, 6);
  }

  @NonNull
  private static String getTimeString() {
    // Server time in milliseconds, integer-divided to seconds, e.g. 12345678 ms gives "12345".
    return String.valueOf(MXNetServiceRouter.get().getCurrentTime() / 1000L);
  }
}
