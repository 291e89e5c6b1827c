package com.prirofen.doriccache.utils;

import com.prirofen.doriccache.DoricCache;

import java.io.InputStream;
import java.util.Properties;

/**
 * The hashcodes of the scripts bundled in the assets (demo/&lt;name&gt;.js), read once from
 * assets/demo/doric.properties (name=hashcode); none when the app bundles no scripts.
 */
public class PropertyUtils {

    private static volatile PropertyUtils instance;
    private final Properties properties = new Properties();

    private PropertyUtils() {
        try (InputStream in = DoricCache.getContext().getAssets().open("demo/doric.properties")) {
            properties.load(in);
        } catch (Exception e) {
            // no bundled scripts
        }
    }

    public static PropertyUtils getInstance() {
        if (instance == null) {
            synchronized (PropertyUtils.class) {
                if (instance == null) {
                    instance = new PropertyUtils();
                }
            }
        }
        return instance;
    }

    /** The hashcode of the bundled script name, or null. */
    public String getProperty(String name) {
        return properties.getProperty(name);
    }
}
