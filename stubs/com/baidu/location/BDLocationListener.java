// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. Hears located positions.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
