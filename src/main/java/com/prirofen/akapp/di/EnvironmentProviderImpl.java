/*
 * Supplies app, device and network details through the IEnvironmentProvider interface. The
 * injected constructor stores the application Context, then loadAppInfo reads the package name,
 * label, version and Build properties and sets appCode, and refreshUserAgent caches the WebView
 * user agent. Many getters return those cached fields. Channel, network type, MAC address, release
 * flag and API base URL are looked up again on each call. deviceId and imei are filled lazily and
 * kept in fields, with no synchronization, so callers racing on first use may each trigger a
 * lookup.
 */
package com.prirofen.akapp.di;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.prirofen.akapp.utils.DeviceUtil;
import com.welrerio.common.utils.NetworkUtils;
import com.github.galnobex.controller.IEnvironmentProvider;
import com.github.galnobex.utils.PropertyUtils;
import com.meituan.android.walle.WalleChannelReader;

import javax.inject.Inject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class EnvironmentProviderImpl implements IEnvironmentProvider {

    private final Context appContext;
    private String appName;
    private String appVersion;
    private int appVersionCode;
    private String packageName;
    /**
     * Stays 0 unless resolveAppCode matches the package name read in loadAppInfo.
     */
    private int appCode;
    /**
     * readUserAgent returns "" rather than null on failure, and an empty value is read again on
     * the next getUserAgent call.
     */
    private String userAgent;
    private String mobileBrand;
    private String mobileModel;
    private String mobileOsVersion;
    /**
     * Cached with its dashes; they are removed only in the value getDeviceId returns.
     */
    private String deviceId;
    /**
     * Holds the last IMEI read, so it is returned unchanged when the permission check fails or the
     * read throws.
     */
    private String imei;

    @Inject
    EnvironmentProviderImpl(
            Context appContext
    ) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.appContext = appContext;
        loadAppInfo(appContext);
        // appContext must be assigned first because refreshUserAgent reads the field, not the
        // constructor argument.
        refreshUserAgent();
    }

    @Override
    public boolean isReleaseEnv() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Delegated on every call, so the result follows PropertyUtils rather than a value
        // captured at construction.
        return PropertyUtils.isProduct();
    }

    @Override
    public String getRequestUrl() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return PropertyUtils.getApiCustomerBaseUrl();
    }

    @Override
    public Context getAppContext() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appContext;
    }


    @Override
    public String getAppName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appName;
    }

    @Override
    public String getAppVersion() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appVersion;
    }

    @Override
    public int getAppVersionCode() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appVersionCode;
    }

    @Override
    public String getAppChannel() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The channel is read from the installed package on each call; a null or empty result
        // falls back to the fixed channel "2004".
        String channel = WalleChannelReader.getChannel(getAppContext());
        if (channel == null || channel.isEmpty()) {
            channel = "2004";
        }
        return channel;
    }

    @Override
    public String getPackageName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return packageName;
    }

    @Override
    public String getUserAgent() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Makes sure the agent is loaded, then appends the suffix: a cached agent "Mozilla/5.0
        // (Linux)" returns "Mozilla/5.0 (Linux)-AKC", and a failed read gives just "-AKC".
        refreshUserAgent();
        return userAgent + "-" + "AKC";
    }

    @Override
    public String getAppUserAgent() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Built on getUserAgent, so the result always ends in "-AKC-rral".
        return getUserAgent() + "-rral";
    }

    @Override
    public String getMobileBrand() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mobileBrand;
    }

    @Override
    public String getMobileModel() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mobileModel;
    }

    @Override
    public String getMobileOsVersion() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mobileOsVersion;
    }

    @Override
    public String getDeviceId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null or empty id is fetched again on the next call and returned as is, while a found
        // id such as "ab-cd-12" is cached raw and returned as "abcd12".
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtil.getDeviceId(appContext);
        }
        // the returned id has its dashes stripped
        return deviceId == null || deviceId.isEmpty() ? deviceId : deviceId.replaceAll("-", "");
    }

    @Override
    public String getDeviceImei() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // From API 23 the permission is granted at runtime, so it is checked first; without it the
        // stored imei (null if never read) is returned without touching TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有权限
            if (appContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return imei;
            }
        }
        // 如果有权限，直接获取
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // A SecurityException is only logged, leaving imei at its previous value.
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return imei;
    }

    @Override
    public int getAppCode() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appCode;
    }

    @Override
    public String getNetWorkType() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Not cached, so each call reflects the current connection.
        return NetworkUtils.getNetworkType(appContext);
    }

    @Override
    public String getMacAddress() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return DeviceUtil.getMacAddress(appContext);
    }

    private void refreshUserAgent() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only an empty cache triggers a read, so later calls reuse the first non-empty agent.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = readUserAgent(this.appContext);
        }
    }

    private void loadAppInfo(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Set before the try so it survives a failed lookup and is available to resolveAppCode.
        packageName = context.getPackageName();
        try {
            PackageManager pm = context.getPackageManager();
            // If either lookup throws NameNotFoundException, appName and appVersion stay null and
            // appVersionCode stays 0, since all three are assigned after both calls.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            PackageInfo mPackageInfo = pm.getPackageInfo(packageName, 0);

            appName = appInfo.loadLabel(context.getPackageManager()).toString();
            this.appVersion = mPackageInfo.versionName;
            this.appVersionCode = mPackageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Read outside the try so the device fields are filled even when the package lookup fails.
        mobileBrand = Build.BRAND;
        mobileModel = Build.MODEL;
        mobileOsVersion = Build.VERSION.RELEASE;
        // Must run after packageName is assigned, which it compares against.
        resolveAppCode();
    }

    /**
     * appCode becomes 1 only for the package "com.prirofen.akapp". Any other package keeps the
     * default 0.
     */
    private void resolveAppCode() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.equals(packageName, "com.prirofen.akapp")) {
            appCode = 1;
        }
    }

    /**
     * Prefers the WebView default agent; if that call throws, the JVM "http.agent" property is
     * used, and a null from both yields "".
     */
    public String readUserAgent(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String userAgent = null;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuilder sb = new StringBuilder();
        if (userAgent == null) {
            return "";
        }
        // characters outside printable ASCII are written as \\uXXXX escapes
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
