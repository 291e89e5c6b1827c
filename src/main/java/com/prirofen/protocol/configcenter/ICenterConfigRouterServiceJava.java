/*
 * Router service for config: applies config for the given keys, optionally forced, exposes
 * AbTestInfo, and registers as "CenterConfig".
 */
package com.prirofen.protocol.configcenter;

import androidx.collection.ArrayMap;

import com.github.galnobex.router_service.IRouterService;

public interface ICenterConfigRouterServiceJava extends IRouterService {

    void applyConfig(boolean force,   ArrayMap<String, Object> keys);

    AbTestInfo getAbTestInfo();

    @Override
    default String getModuleName() {
        return "CenterConfig";
    }

}
