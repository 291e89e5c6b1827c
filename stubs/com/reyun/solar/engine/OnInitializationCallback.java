// Stand-in for SolarEngine (com.reyun.solar.engine), an outside attribution and analytics service no
// registry serves: hears the end of set-up (0 is success).
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
