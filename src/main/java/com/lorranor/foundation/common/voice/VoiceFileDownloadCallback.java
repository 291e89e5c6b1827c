/*
 * Bridges a finished voice-file download to playback. A file that exists is handed, with the
 * stored duration and callback, to VoicePlayer.realPlay; anything else is reported as a failed
 * start.
 */
package com.lorranor.foundation.common.voice;

import com.bridalix.android.library.kit.util.download.DownloadCallback;
import com.lorranor.foundation.util.L;

import java.io.File;

class VoiceFileDownloadCallback implements DownloadCallback {
    String url;
    VoicePlayer voicePlayer;
    long duration;
    VoicePlayer.VoicePlayCallback callback;

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish(boolean isSuccess, File path, long length, String msg) {
        // The success flag alone is not enough; the file must also be non-null and exist on disk.
        if (isSuccess && path != null && path.exists()) {
            L.i("playVoice", url + " 语音文件获取成功");
            voicePlayer.realPlay(path, duration, callback);
        } else {
            L.e("playVoice", url + " 语音文件获取失败");
            callback.onPlayStart(false);
        }
    }
}
