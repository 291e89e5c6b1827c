package com.lorranor.foundation.util;

import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.io.File;

/**
 * Files handed to the system share sheet.
 */
public class ShareMiddleHelper {

    /**
     * The folder "share" in the app's cache; callers create it when missing.
     */
    public static File getShareFilesFolder() {
        return new File(FileHelper.getAppCacheFolder(Ctx.get()), "share");
    }
}
