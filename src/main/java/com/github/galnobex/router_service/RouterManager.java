package com.github.galnobex.router_service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the module services by name: first among the services handed in at init, then from the
 * app's builder. A service is initialised once, when it is first asked for.
 */
public class RouterManager {

    private static volatile RouterManager instance;

    private final Map<String, IRouterService> services = new HashMap<>();

    private Context context;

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
        this.context = context.getApplicationContext();
        this.builder = builder;
        if (services != null) {
            for (IRouterService service : services.values()) {
                this.services.put(service.getModuleName(), service);
                service.init(this.context);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(String name, Class<T> type) {
        IRouterService service = services.get(name);
        if (service == null && builder != null) {
            service = builder.getRouterService(name);
            if (service != null) {
                services.put(name, service);
                service.init(context);
            }
        }
        return (T) service;
    }
}
