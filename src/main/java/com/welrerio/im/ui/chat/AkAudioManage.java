/*
 * Static helpers for voice recording: a fixed recording file path on external storage, file
 * deletion, the current time in whole seconds, and the icons used for recording volume levels.
 */
package com.welrerio.im.ui.chat;

import android.os.Environment;

import com.welrerio.akcim.ui.R;

import java.io.File;

public class AkAudioManage {

    public AkAudioManage() {
    }

    public static String getRecorderPath() {
        // When storage is not mounted the directory part is empty, so the result is the
        // root-relative "/record.amr".
        return GetExternalStorageDir() + File.separator + "record" + ".amr";
    }

    private static String GetExternalStorageDir() {
        String sdPath;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
            sdPath = sdDir.getAbsolutePath() + File.separator;
        } else {
            sdPath = "";
        }
        return sdPath;
    }

    public static void deleteCacheLog(String f) {
        File file = new File(f);
        // Only regular files are deleted; missing paths and directories are ignored, and the
        // result of delete() is not checked.
        if (file.exists() && file.isFile())
            file.delete();
    }

    public static long getCurrentSeconds() {
        //		获得的当前时间单位为毫秒，故除以1000
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Holds five entries, so any index a caller derives from a volume level must stay within 0 to
     * 4.
     */
    public static final int[] audioRecordVolumeResource = new int[]{R.drawable.icon_audio_record_volume1,R.drawable.icon_audio_record_volume2,R.drawable.icon_audio_record_volume3,R.drawable.icon_audio_record_volume4,R.drawable.icon_audio_record_volume5};
}
