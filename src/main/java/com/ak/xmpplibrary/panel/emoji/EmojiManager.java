/*
 * Lazily created singleton that registers the AkEmoji arrays with the widget library once, then
 * reads and writes emoji and keyboard preferences in the "account_config" SharedPreferences file.
 * Recent-emoji and custom-face values are keyed per user id. Every accessor falls back to a
 * default while init has not yet stored a context.
 */
package com.ak.xmpplibrary.panel.emoji;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrerio.common.App;
import com.pelvalor.android.weight.QiYunxinWeightApplication;

public class EmojiManager {
    private static EmojiManager instance;
    /**
     * Static and null until init runs; set once, since later init calls return early.
     */
    private static Context context;

    private boolean initialized;

    public EmojiManager() {
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (initialized)
            return;
        EmojiManager.context = context;
        AkEmoji emoji = new AkEmoji();
        // Hands over both parallel arrays from one AkEmoji instance, so their index pairing must
        // stay intact.
        QiYunxinWeightApplication.getInstance().initEmoji(context, emoji.emojiNames, emoji.emojiRawIds);
        initialized = true;
    }

    public String getRecordedEmojiIds() {
        if (context == null)
            return "";
        SharedPreferences cache = context.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        // The key includes the current user id, so each account keeps its own recents; empty when
        // nothing is stored.
        return cache.getString("record_emoji_ids_" + App.getAppConfig().getUserId(), "");
    }

    public void saveRecordedEmojiIds(String ids) {
        if (context == null)
            return;
        SharedPreferences cache = context.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = cache.edit();
        editor.putString("record_emoji_ids_" + App.getAppConfig().getUserId(), ids);
        // commit writes synchronously, while saveKeyboardHeight uses apply and returns before the
        // write finishes.
        editor.commit();
    }

    public String getCustomFaceJson() {
        if (context == null)
            return "";
        SharedPreferences cache = context.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        return cache.getString("custom_face_json_" + App.getAppConfig().getUserId(), "");
    }

    public int getKeyboardHeight() {
        if (context == null)
            return 480;
        SharedPreferences cache = context.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        return cache.getInt("key_board_height", 0);
    }

    public void saveKeyboardHeight(int keyboardHeight) {
        if (context == null)
            return;
        SharedPreferences cache = context.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = cache.edit();
        editor.putInt("key_board_height", keyboardHeight);
        editor.apply();
    }
}
