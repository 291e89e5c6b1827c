package com.lorranor.foundation.common.voice;

import java.io.File;

/**
 * VoiceRecorder sends decibel values to onVolumeLevel about every 100 ms while recording.
 */
public interface VoiceRecordListener {

    /**
     * 录音结束
     * @param recordFile 录音文件
     * @param recordDuration 录音时长（毫秒）
     * @param overdue 是否超出有效录音时长
     */
    void onFinish(File recordFile, long recordDuration, boolean overdue);

    /**
     * 录音失败
     */
    void onFailed();

    /**
     * 录音音量大小
     * @param level 音量大小
     */
    void onVolumeLevel(double level);
}
