/*
 * Registers the app's JavaScript bridge providers, mapping each event namespace to the factory
 * that creates its handler. Several keys are also registered by HybridProvides: event.info,
 * event.media, event.share, event.location and event.page. ArrayMap.put replaces the value under
 * an existing key, so whichever register call runs later on the same map decides which factory
 * serves those namespaces.
 */
package com.prirofen.lib.hybrid.provides;

import androidx.collection.ArrayMap;

import com.prirofen.akapp.business.youxue.common.YouxueJsapi_;
import com.prirofen.akapp.web.provides.AKCMediaProvider_;
import com.prirofen.akapp.web.provides.AKCTrackProvider_;
import com.prirofen.akapp.web.provides.AccountProvider_;
import com.prirofen.akapp.web.provides.BroadcastProvider_;
import com.prirofen.akapp.web.provides.BrowserProvider_;
import com.prirofen.akapp.web.provides.DialogProvider_;
import com.prirofen.akapp.web.provides.DownloadProvider_;
import com.prirofen.akapp.web.provides.JumpProvider_;
import com.prirofen.akapp.web.provides.LaunchProvider_;
import com.prirofen.akapp.web.provides.MessageProvider_;
import com.prirofen.akapp.web.provides.PayProvider_;
import com.prirofen.akapp.web.provides.SSLiveProvider_;
import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.template.IProvides;

public class AppProvides implements IProvides {

    @Override
    public void register(ArrayMap<String, AKCProvider.Factory> registry) {
        registry.put("event.info", new AccountProvider_.Factory());
        registry.put("event.media", new AKCMediaProvider_.Factory());
        registry.put("event.broadcast", new BroadcastProvider_.Factory());
        registry.put("event.browser", new BrowserProvider_.Factory());
        registry.put("event.page", new DialogProvider_.Factory());
        registry.put("event.download", new DownloadProvider_.Factory());
        registry.put("event.jump", new JumpProvider_.Factory());
        registry.put("event.launch", new LaunchProvider_.Factory());
        registry.put("event.location", new com.prirofen.akapp.web.provides.LocationProvider_.Factory());
        registry.put("event.message", new MessageProvider_.Factory());
        // 支付
        registry.put("event.action", new PayProvider_.Factory());
        registry.put("event.share", new com.prirofen.akapp.web.provides.ShareProvider_.Factory());
        registry.put("event.live", new SSLiveProvider_.Factory());
        registry.put("event.youxue", new YouxueJsapi_.Factory());
        registry.put("event.track", new AKCTrackProvider_.Factory());
    }
}
