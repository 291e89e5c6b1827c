/*
 * Clears VoicePlayer's pre-download flag when any download result arrives, a null one included;
 * voicePlayer must be assigned first or onResult throws.
 */
package com.lorranor.foundation.common.voice;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.download.DownloadResultEntity;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;

class VoiceFilePreDownloadObserver extends ValueObserver<DownloadResultEntity> {

    VoicePlayer voicePlayer;

    @Override
    public void onResult(@Nullable DownloadResultEntity value) {
        voicePlayer.voiceFilePreDownloading = false;
    }
}
