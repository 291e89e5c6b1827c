/*
 * Fills a map that ties event names used by web pages to provider classes, each given as a fully
 * qualified class name and a priority. register only writes entries and keeps no state.
 * ArrayMap.put replaces an existing value, so whichever IProvider registers a key last decides its
 * entry. HybridjsbridgeBridge registers five of these same keys.
 */
package com.bridalix.arch.hybrid.jsbridges;

import androidx.collection.ArrayMap;

import com.bridalix.arch.hybrid.annotations.IProvider;
import com.bridalix.arch.hybrid.annotations.JSProviderInfo;

public class AppBridge implements IProvider {
    @Override
    public void register(ArrayMap<String, JSProviderInfo> jsProviderInfoMap) {
        // Each setter returns the JSProviderInfo itself, so the entry is built and stored in one
        // expression. The target is a class name string rather than a class reference, so a
        // misspelled name is not caught at compile time.
        jsProviderInfoMap.put("event.info", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.AccountProvider_").setPriority(1));
        jsProviderInfoMap.put("event.media", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.AKCMediaProvider_").setPriority(1));
        jsProviderInfoMap.put("event.broadcast", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.BroadcastProvider_").setPriority(1));
        jsProviderInfoMap.put("event.browser", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.BrowserProvider_").setPriority(1));
        jsProviderInfoMap.put("event.page", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.DialogProvider_").setPriority(1));
        jsProviderInfoMap.put("event.download", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.DownloadProvider_").setPriority(1));
        // This key, event.message, event.ubt, event.user and event.track get priority -1, and the
        // other keys here get 1. What the value does is decided by whatever reads the map.
        jsProviderInfoMap.put("event.jump", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.JumpProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.launch", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.LaunchProvider_").setPriority(1));
        jsProviderInfoMap.put("event.location", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.LocationProvider_").setPriority(1));
        jsProviderInfoMap.put("event.message", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.MessageProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.action", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.PayProvider_").setPriority(1));
        jsProviderInfoMap.put("event.share", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.ShareProvider_").setPriority(1));
        jsProviderInfoMap.put("event.live", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.SSLiveProvider_").setPriority(1));
        jsProviderInfoMap.put("event.ubt", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.UBTProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.user", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.UserProvider_").setPriority(-1));
        jsProviderInfoMap.put("event.track", new JSProviderInfo().setTarget("com.prirofen.akapp.web.provides.AKCTrackProvider_").setPriority(-1));
    }
}
