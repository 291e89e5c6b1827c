/*
 * Base implementations of the info bridge calls that InfoProvider_ dispatches to: account data,
 * device data and clipboard copy. Each call reports through the JSCallback, using
 * onSucceedWithData for maps and onError with a code when it fails. Account data comes from
 * getAccountData, a hook that subclasses override.
 */
package com.prirofen.lib.hybrid.provides;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import androidx.collection.ArrayMap;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsCopy;
import com.prirofen.lib.hybrid.util.APPUtil;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.Map;

class InfoProvider extends AKCProvider {

    /**
     * Fails with code 101 when the hook returns null or an empty map. Otherwise the map is sent
     * unchanged.
     */
    protected void sendAccount(JSCallback callback) {
        Map<String, Object> map = getAccountData();
        if (map == null || map.isEmpty()) {
            callback.onError(101, "参数为空");
            return;
        }

        callback.onSucceedWithData(map);
    }

    protected void copyText(JsCopy jsCopy, JSCallback callback) {
        // The parameter check runs before jsCopy.text is read. The text then goes to the system
        // clipboard under the label text.
        checkParamsIsNull(jsCopy);
        ClipData clipData = ClipData.newPlainText("text", jsCopy.text);
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        callback.onSucceed();
    }

    protected void sendDeviceInfo(JSCallback callback) {
        // The page receives these exact keys. timestamp comes from MXNetServiceRouter's
        // getCurrentTime, and hybridVersion is a fixed string.
        Map<String, Object> map = new ArrayMap<>();
        map.put("brand", Build.BRAND);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("systemVersion", Build.VERSION.RELEASE);
        map.put("systemType", "android");
        map.put("appName", DeviceUtils.INSTANCE.getAppName());
        map.put("appVersion", DeviceUtils.INSTANCE.getVersionName());
        map.put("deviceId", DeviceUtils.INSTANCE.getUdid());
        map.put("provider", APPUtil.getProvider(getContext()));
        map.put("screenWidth", DisplayUtils.getScreenWidth());
        map.put("screenHeight", DisplayUtils.getScreenHeight());
        map.put("virtualBar", APPUtil.getVirtualBar(getContext()));
        map.put("timestamp", MXNetServiceRouter.get().getCurrentTime());
        map.put("hybridVersion", "2.7.3");
        callback.onSucceedWithData(map);
    }

    /**
     * Returns null here, so sendAccount reports error 101 unless a subclass overrides this method.
     */
    protected Map<String, Object> getAccountData() {
        return null;
    }
}
