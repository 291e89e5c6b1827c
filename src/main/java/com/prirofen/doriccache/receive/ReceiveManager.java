package com.prirofen.doriccache.receive;

import com.prirofen.doriccache.cache.CacheManager;
import com.prirofen.doriccache.model.CacheDoricJSModel;
import com.prirofen.doriccache.model.DoricJsModel;
import com.prirofen.doriccache.utils.DeviceUtils;

import com.bridalix.arch.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The scripts the server hands over: what the cache holds for a bundle, which copy to ask for
 * (the request path, with the hashcode of the copy held) and the saving of a fetched copy.
 */
public class ReceiveManager {

    private static volatile ReceiveManager instance;

    public static ReceiveManager getInstance() {
        if (instance == null) {
            synchronized (ReceiveManager.class) {
                if (instance == null) {
                    instance = new ReceiveManager();
                }
            }
        }
        return instance;
    }

    /** The cached script of the bundle, under its name; empty when none is cached. */
    public Map<String, String> getScriptMap(String name) {
        Map<String, String> scripts = new HashMap<>();
        CacheDoricJSModel model = CacheManager.getInstance().readModel(name);
        if (model != null) {
            scripts.put(name, model.getContent());
        }
        return scripts;
    }

    /** The Android script of the bundle, with the hashcode of the copy held ("" for none). */
    public String getPlatform(String name, String hashcode) {
        return "android/" + name + ".js?hashcode=" + (hashcode == null ? "" : hashcode);
    }

    /** Caches the fetched script of the bundle, under the hashcode of its content. */
    public void saveScript(String name, String platform, String script) {
        DoricJsModel model = new DoricJsModel();
        model.setName(name);
        model.setHashcode(script == null ? null : RSAUtils.md5String(script));
        model.setAppVersion(DeviceUtils.getAppVersion());
        CacheManager.getInstance().saveModel(CacheManager.getInstance().toCacheModel(model, script));
    }
}
