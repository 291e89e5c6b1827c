/*
 * Contract for finding preference files by exact name or by name prefix, and for deleting one by
 * name or all that share a prefix.
 */
package com.welrerio.im.basic.protocol.settings;

import cn.altavik.android.rudolph.IRouteService;

import java.io.File;

/**
 * Finds and deletes the IM preference files.
 */
public interface ISettingsManager extends IRouteService {
    boolean delete(String spName);

    File getSharedPrefByName(String spName);

    File[] getSharedPrefByPrefix(String prefix);

    void deleteAll(String prefix);
}
