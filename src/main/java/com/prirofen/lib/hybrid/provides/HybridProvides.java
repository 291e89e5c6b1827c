/*
 * Registers the library's default bridge providers for the page, UI, device, network, media and
 * location namespaces. The event.info and event.location entries create InfoProvider_ and
 * LocationProvider_, whose handlers dispatch the actions under those namespaces.
 */
package com.prirofen.lib.hybrid.provides;

import androidx.collection.ArrayMap;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.template.IProvides;

public class HybridProvides implements IProvides {

    @Override
    public void register(ArrayMap<String, AKCProvider.Factory> registry) {
        // Each key repeats the name its factory returns from getName, for example event.info for
        // InfoProvider_.Factory.
        registry.put("event.page", new PageProvider_.Factory());
        registry.put("event.navigationBar", new NavigationBarProvider_.Factory());
        registry.put("event.statusBar", new StatusBarProvider_.Factory());
        registry.put("event.screen", new ScreenProvider_.Factory());
        registry.put("event.ubt", new UBTProvider_.Factory());
        registry.put("event.info", new InfoProvider_.Factory());
        registry.put("event.share", new ShareProvider_.Factory());
        registry.put("event.navigator", new NavigatorProvider_.Factory());
        registry.put("event.http", new NetProvider_.Factory());
        registry.put("event.media", new MediaProvider_.Factory());
        registry.put("event.ui", new UIProvider_.Factory());
        registry.put("event.location", new LocationProvider_.Factory());
    }
}
