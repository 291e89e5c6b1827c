// Stand-in for FlutterBoost (com.idlefish.flutterboost), the hybrid page stack of the Flutter engine,
// which no registry serves. With no Dart side, this keeps the open containers, the last activated on top.
package com.idlefish.flutterboost.containers;

import java.util.LinkedHashMap;

public class FlutterContainerManager {
    private static final FlutterContainerManager INSTANCE = new FlutterContainerManager();
    private final LinkedHashMap<String, FlutterViewContainer> containers = new LinkedHashMap<>();

    public static FlutterContainerManager instance() {
        return INSTANCE;
    }

    public void activateContainer(String uniqueId, FlutterViewContainer container) {
        containers.remove(uniqueId);
        containers.put(uniqueId, container);
    }

    public void removeContainer(String uniqueId) {
        containers.remove(uniqueId);
    }

    public FlutterViewContainer getTopContainer() {
        FlutterViewContainer top = null;
        for (FlutterViewContainer container : containers.values()) top = container;
        return top;
    }
}
