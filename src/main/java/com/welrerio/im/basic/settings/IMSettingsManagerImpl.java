/*
 * Finds and deletes SharedPreferences XML files directly on disk under the shared_prefs folder of
 * the app data directory, either one file by name or every file whose name starts with a prefix.
 * Both delete paths log failures instead of throwing them.
 */
package com.welrerio.im.basic.settings;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.settings.ISettingsManager;

import java.io.File;

@Export
@Route("/im/settings/manager")
public class IMSettingsManagerImpl implements ISettingsManager {
    private static String TAG = "IMSettingsManager";

    @Override
    public boolean delete(String spName) {
        IMLogger.i(TAG, "delete," + spName);
        // Returns false when the file is absent and when deletion fails; an exception is logged
        // and also yields false.
        File sharedFile = getSharedPrefByName(spName);
        try {
            if (sharedFile.exists()) {
                return sharedFile.delete();
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "delete file \"" + sharedFile.getAbsolutePath() + "\" failed!", e);
        }
        return false;
    }

    @Override
    public File getSharedPrefByName(String spName) {
        // Builds <dataDir>/shared_prefs/<name>.xml, so the name "im_u1" maps to im_u1.xml; the
        // file need not exist.
        return new File(ContextCompat.getDataDir(IMContext.get().getContext()) + File.separator + "shared_prefs" + File.separator + spName + ".xml");
    }

    @Override
    public File[] getSharedPrefByPrefix(String prefix) {
        // Returns null when the folder does not exist; otherwise it matches on the full file name
        // including .xml, so prefix "im_" picks im_u1.xml and im_u2.xml.
        File sharedFile = new File(ContextCompat.getDataDir(IMContext.get().getContext()) + File.separator + "shared_prefs");
        if (sharedFile.exists()) {
            return sharedFile.listFiles((dir, name) -> name.startsWith(prefix));
        }
        return null;
    }

    @Override
    public void deleteAll(String prefix) {
        //清除登录用户缓存信息
        try {
            IMLogger.i(TAG, "deleteAll, prefix:" + prefix);
            File[] files = getSharedPrefByPrefix(prefix);
            if (files != null) {
                for (File file : files) {
                    // Each file is tried on its own; a failed delete is logged and the loop
                    // continues.
                    if (!file.delete()) {
                        IMLogger.e(TAG, "delete shared preference \"" + file.getPath() + "\" failed!");
                    } else {
                        IMLogger.i(TAG, "delete shared preference \"" + file.getPath() + "\" succeed!");
                    }
                }
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "clear user SharedPreferences failed!", e);
        }
    }

    @Override
    public void init(Bundle configPojo) {

    }
}
