/*
 * Registers a second set of event names, each mapped to a provider class name in the jsbridge
 * package of this library, with priority -1 on every entry. It writes the same kind of map as
 * AppBridge and shares five keys with it, so the order in which the two register decides which
 * target each shared key keeps.
 */
package com.bridalix.arch.hybrid.jsbridges;

import androidx.collection.ArrayMap;

import com.bridalix.arch.hybrid.annotations.IProvider;
import com.bridalix.arch.hybrid.annotations.JSProviderInfo;

public class HybridjsbridgeBridge implements IProvider {
    @Override
    public void register(ArrayMap<String, JSProviderInfo> jsProviderInfoMap) {
        jsProviderInfoMap.put("event.statusBar", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXStatusBarProvider_").setPriority(-1));
        // event.page, event.info, event.share, event.location and event.media also appear in
        // AppBridge with priority 1. put on an existing key overwrites it, so one map never holds
        // both entries.
        jsProviderInfoMap.put("event.page", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXPageProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.info", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXInfoProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.ui", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXUIProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.navigationBar", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXNavigationBarProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.share", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXShareProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.screen", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXScreenProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.wechat", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXWechatProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.pay", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXPayProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.location", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXLocationProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.navigator", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXNavigatorProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.media", new JSProviderInfo().setTarget("com.bridalix.arch.hybrid.jsbridge.MXMediaProvider_").setPriority(-1));

    }
}
