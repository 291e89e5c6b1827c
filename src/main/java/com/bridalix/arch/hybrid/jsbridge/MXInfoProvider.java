/*
 * Answers the web page's info requests: mute state, account data, device details and clipboard
 * copy. Each method reports through the JSCallback it is given, and MXInfoProvider_ picks which
 * one runs. getAccountInfo returns null here, so account reports error 101 unless a subclass
 * overrides it. getDevice gathers values from Build, the utility singletons, the routers and the
 * hybrid view. isNavigationBarShow compares the display's usable height with its real height.
 */
package com.bridalix.arch.hybrid.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.view.Display;

import androidx.collection.ArrayMap;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.jsbridge.model.JsCopy;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

class MXInfoProvider extends AbsProvider {

    protected void sound(JSCallback callback) {
        Map<String, Object> dataMap = new HashMap<>();
        // Defaults to not muted, so the callback still gets a value if reading the volume throws.
        dataMap.put("mute", 0);
        try {
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // Only the system stream is checked: a volume of 0 reports mute as 1, and any other
            // volume reports 0.
            dataMap.put("mute", currentVolume == 0 ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onSucceed(dataMap);
    }

    protected void account(JSCallback callback) {
        Map<String, Object> accountInfo = getAccountInfo();
        // A null map and an empty map both end in error 101, and onSucceed is skipped.
        if (accountInfo == null || accountInfo.isEmpty()) {
            callback.onError(101, "参数为空");
            return;
        }
        callback.onSucceed(accountInfo);
    }

    /**
     * Returns null here, so account() fails with 101 unless a subclass supplies the data.
     */
    protected Map<String, Object> getAccountInfo() {
        return null;
    }

    protected void device(JSCallback callback) {
        callback.onSucceed(getDevice());
    }

    protected Map<String, Object> getDevice() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("brand", Build.BRAND);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("systemVersion", Build.VERSION.RELEASE);
        map.put("systemType", "android");
        map.put("appName", DeviceUtils.INSTANCE.getAppName());
        map.put("appVersion", DeviceUtils.INSTANCE.getVersionName());
        map.put("deviceId", DeviceUtils.INSTANCE.getDid());
        map.put("provider", NetworkUtils.getAPNType(MXApp.context));
        map.put("connectionType", NetworkUtils.getAPNTypeName(MXApp.context));
        map.put("screenWidth", DisplayUtils.getWidth());
        map.put("screenHeight", DisplayUtils.getHeight());
        map.put("virtualBar", isNavigationBarShow());
        map.put("timestamp", MXNetServiceRouter.get().getCurrentTime());
        map.put("hybridVersion", MXHybridRouter.get().getVersion());
        map.put("channel", DeviceUtils.INSTANCE.getChannel());
        // The bar height keys are added only when a hybrid view is attached; otherwise they are
        // absent from the map.
        IHybridView hybridView = getHybridView();
        if (hybridView != null) {
            map.put("navigationBarHeight", getHybridView().getNavigationBarHeight());
        }
        if (hybridView != null) {
            map.put("statusBarHeight", getHybridView().getStatusBarHeight());
        }

        return map;
    }

    public boolean isNavigationBarShow() {
        boolean ret = false;
        if (getContext() instanceof Activity) {
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);

            // The heights differ when part of the real screen is not usable, e.g. a real height of
            // 2340 against a usable height of 2214 gives true; a context that is not an Activity
            // always gives false.
            ret = realSize.y != size.y;
        }

        return ret;
    }

    protected void copy(JsCopy jsCopy, JSCallback callback) {
        // Runs checkParamsIsNull on the parsed payload before jsCopy.text is read.
        checkParamsIsNull(jsCopy);
        // The label "text" only describes the clip; the clipboard receives jsCopy.text as plain
        // text.
        ClipData myClip = ClipData.newPlainText("text", jsCopy.text);
        ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        myClipboard.setPrimaryClip(myClip);
        callback.onSucceed();

    }
}
