/*
 * Server settings read from hybrid.json, which HybridModel uses for its URL checks and kernel
 * switches.
 */
package com.prirofen.lib.hybrid.net.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HybridSettings {

    /**
     * 合法的本地文件列表
     */
    public List<PageInfo> files;

    /**
     * 跳过ssl的校验页面列表
     */
    public List<PageInfo> ssl;

    /**
     * 强制使用系统内核的设备列表
     */
    public List<ForceDevice> forceSysWebViewDevices;

    /**
     * 非Wifi环境下是否下载x5内核
     */
    public boolean downloadWithoutWifi;

    /**
     * Returns true as soon as any entry matches this device. A null or empty list means the system
     * kernel is not forced.
     */
    public boolean isForceSysWebViewDevices() {
        if (forceSysWebViewDevices == null || forceSysWebViewDevices.size() == 0) {
            return false;
        }
        for (ForceDevice forceDevice : forceSysWebViewDevices) {
            if (forceDevice.isMatch()) {
                return true;
            }
        }
        return false;
    }
}
