package com.github.galnobex.router_service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the module services by name: first among the services handed in at init, then from the
 * app's builder. Each service is set up by the code that uses it (the UBT service, for one, only
 * takes its config-based init).
 */
public class RouterManager {

    private static volatile RouterManager instance;

    private final Map<String, IRouterService> services = new HashMap<>();

    private HasRouterServiceBuilder builder;

    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context, HasRouterServiceBuilder builder, Map<String, IRouterService> services) {
        this.builder = builder;
        if (services != null) {
            this.services.putAll(services);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(String name, Class<T> type) {
        IRouterService service = services.get(name);
        if (service == null && builder != null) {
            service = builder.getRouterService(name);
            if (service != null) {
                services.put(name, service);
            }
        }
        return (T) service;
    }
}
