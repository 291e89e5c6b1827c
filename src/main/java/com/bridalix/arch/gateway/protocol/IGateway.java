/*
 * Route-service contract for gateway settings. It offers read-only string values, an IM port
 * number and a release flag. It also holds two pieces of writable state: the environment id, with
 * add and remove methods for change listeners, and the stored StableInfo.
 */
package com.bridalix.arch.gateway.protocol;

import cn.altavik.android.rudolph.IRouteService;

public interface IGateway extends IRouteService {
    String getGozuul();
    String getZuul();
    String getH5();
    String getXapp();
    String getMallShop();
    String getH5shop2();
    String getXiangtuan();

    String getLive();
    String getObs();

    String getImHost();

    int getImPort();

    String getImApi();

    String getWx();

    boolean isRelease();

    String getBh();

    String getSisiim();

    /**
     * Writable environment id; OnEnvChangedListener receives an environment's MXEnv-typed id
     * together with its name.
     */
    int getEnv();

    void setEnv(int env);

    String getEnvName();

    void addOnEnvChangedListener(OnEnvChangedListener onEnvChangedListener);

    void removeOnEnvChangedListener(OnEnvChangedListener onEnvChangedListener);

    StableInfo getStableInfo();

    void setStableInfo(StableInfo info);
}
