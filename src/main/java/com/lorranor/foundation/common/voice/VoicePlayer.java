/*
 * Plays local voice files through one shared AsyncPlayer and raises an end-of-play event from a
 * delayed main-looper message. realPlay starts the sound and pools the callback under a key taken
 * from the file path. It also queues a message whose what is that same number, due after the given
 * duration. When the message arrives, the matching callback gets onPlayFinish and leaves the pool,
 * and the playing path is cleared.
 */
package com.lorranor.foundation.common.voice;

import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.io.File;
import java.lang.ref.WeakReference;

public class VoicePlayer {

    /**
     * Holds one pending callback per path key, so replaying a path overwrites the earlier
     * callback.
     */
    private ArrayMap<String, VoicePlayCallback> callbackPool = new ArrayMap<>();
    private AsyncPlayer player;
    private String voicePlayingPath;
    boolean voiceFilePreDownloading = false;
    private PlayerHandler playerHandler;

    private VoicePlayer() {
    }

    /**
     * A message whose key has no pooled callback is ignored.
     */
    private void handleMessage(Message message) {
        String key = String.valueOf(message.what);
        VoicePlayCallback callback = callbackPool.get(key);
        if (callback != null) {
            voicePlayingPath = "";
            callback.onPlayFinish(false);
            callbackPool.remove(key);
        }
    }

    /**
     * Any queued message for the path is dropped first, so a replay restarts the timer. For
     * example, play for 5000 ms at 0 ms, replay for 5000 ms at 2000 ms, and a single finish fires
     * at 7000 ms.
     */
    private void delayPlayFinishCallback(String path, long duration) {
        int what = getVoiceCallbackKeyWhat(path);
        getPlayerHandler().removeMessages(what);
        Message message = getPlayerHandler().obtainMessage(what);
        getPlayerHandler().sendMessageDelayed(message, duration);
    }

    /**
     * AsyncPlayer stops any sound still playing when play is called again. onPlayStart(true) is
     * sent as soon as the message is queued, not when audio is heard.
     */
    final void realPlay(@NonNull File file, long duration, @NonNull VoicePlayCallback voicePlayCallback) {
        if (player == null) {
            player = new AsyncPlayer(file.getName());
        }
        player.play(Ctx.get(), Uri.fromFile(file), false, AudioManager.STREAM_MUSIC);
        callbackPool.put(getVoiceCallbackKey(file.getPath()), voicePlayCallback);
        delayPlayFinishCallback(file.getPath(), duration);
        voicePlayingPath = file.getPath();
        voicePlayCallback.onPlayStart(true);
    }

    private int getVoiceCallbackKeyWhat(String path) {
        return StringUtils.strToUniqueInt(path);
    }

    /**
     * The pool key and the message what both come from strToUniqueInt, so for one path they match.
     */
    private String getVoiceCallbackKey(String path) {
        return String.valueOf(getVoiceCallbackKeyWhat(path));
    }

    private PlayerHandler getPlayerHandler() {
        if (playerHandler == null || playerHandler.weakReference.get() == null) {
            playerHandler = new PlayerHandler(this, Looper.getMainLooper());
        }
        return playerHandler;
    }

    /**
     * Holds the player only weakly; a message that arrives after the player is collected is
     * dropped.
     */
    private static final class PlayerHandler extends Handler {

        @NonNull
        private final WeakReference<VoicePlayer> weakReference;

        private PlayerHandler(@NonNull VoicePlayer voicePlayer, @NonNull Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(voicePlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            VoicePlayer voicePlayer = weakReference.get();
            if (voicePlayer == null || msg == null) {
                return;
            }

            voicePlayer.handleMessage(msg);
        }
    }

    public interface VoicePlayCallback {

        void onPlayStart(boolean success);

        void onPlayFinish(boolean success);
    }
}
