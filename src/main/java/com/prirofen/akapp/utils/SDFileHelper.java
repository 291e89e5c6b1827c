/*
 * Writes a byte array into the folder "budejie" under the external storage root, creating the
 * folder if needed, and returns the full file path.
 */
package com.prirofen.akapp.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class SDFileHelper {
    public SDFileHelper() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * 将字节数据写入到SD卡中
     */
    public String saveToSdCard(String fileName, byte[] data) throws Exception {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String fileWholeName = "";
        String path = "";
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            // 获取SD卡根目录
            File sdDir = Environment.getExternalStorageDirectory();
            path = sdDir.getCanonicalPath() + "/budejie";
        } else {
            // When external storage is not mounted, the empty path is returned and nothing is
            // written, so callers must treat "" as "not saved".
            return path;
        }
        // 如果指定路径的文件夹不存在，则创建文件夹
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 路径拼接
        fileWholeName = path + "/" + fileName;
        // FileOutputStream truncates any existing file with this name, so saving under the same
        // name overwrites the earlier file.
        FileOutputStream fos = new FileOutputStream(fileWholeName);
        try {
            fos.write(data);
        } finally {
            // Closing in finally releases the stream even when write throws. That exception still
            // propagates to the caller.
            fos.close();
        }
        return fileWholeName;
    }
}
