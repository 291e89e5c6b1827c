/*
 * Checks whether the WeChat and QQ apps are installed, reads WeChat's version name, and reports
 * the processor count. The install checks end in isInstallPackage, which asks the package manager
 * and turns any failed lookup into false.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.welrerio.common.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 设备相关
 */
public class DeviceUtil {

  /**
   * Asks the WeChat SDK first and, if it reports no install, falls back to a direct package
   * lookup; any exception yields false.
   */
  public static boolean isWeixinAvilible(Context wxContext) {
    try {
      final IWXAPI api = WXAPIFactory.createWXAPI(wxContext, "YOUR_WECHAT_APP_ID", true);
      if (api.isWXAppInstalled()) {
        return true;
      }

      return isInstallWeChart(wxContext);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  private static boolean isInstallWeChart(Context context) {
    try {
      String dataDir = "com.tencent.mm";
      return isInstallPackage(context, dataDir);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isQQInstalled(Context context) {
    return isInstallPackage(context, "com.tencent.mobileqq");
  }

  /**
   * The installed WeChat's version name, or "" without WeChat.
   */
  public static String getWeChatVersion() {
    try {
      // Uses the application context from App rather than a caller's context.
      return App.getContext().getPackageManager().getPackageInfo("com.tencent.mm", 0).versionName;
    } catch (Exception e) {
      return "";
    }
  }

  private static boolean isInstallPackage(Context context, String packageName) {
    PackageInfo packageInfo = null;
    try {
      // getPackageInfo throws when the package is absent, so the caught exception leaves
      // packageInfo null and the result false.
      packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return packageInfo != null;
  }

  /**
   * The device's level for heavy screens: its processor count.
   */
  public static int getDeviceLevel() {
    return Runtime.getRuntime().availableProcessors();
  }
}
