/*
 * Shortens large counts for display with a unit suffix taken from resources, and requests music
 * audio focus so other audio on the device yields.
 */
package com.normenia.android.business.xiangdian_live.kit.util;

import android.content.Context;
import android.media.AudioManager;

import com.normenia.android.business.xiangdian_live.R;

import java.text.DecimalFormat;

/**
 * 直播相关工具类
 */
public class LiveUtils {

    /**
     * 格式化观看人数或点赞等计数
     */
    public static String formatCountLive(Context ctx, long num) {
        String text = "";
        if (ctx == null) {
            return text;
        }
        // Counts from 10,000 to 99,999,999 are divided by 10,000 and shown with at most two
        // decimals, so 123456 gives "12.35" plus live_unit_wan. Values below 10,000, negatives
        // included, are printed as they are.
        if (num >= 10_000 && num < 100_000_000) {
            text = new DecimalFormat("#0.##").format((double) num / 10_000);
            text += ctx.getString(R.string.live_unit_wan);
        } else if (num >= 100_000_000) {
            text = new DecimalFormat("#0.##").format((double) num / 100_000_000);
            text += ctx.getString(R.string.live_unit_yi);
        } else {
            text = String.valueOf(num);
        }
        return text;
    }

    public static  void stopUserPhoneSystemMusic(Context context) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Requests lasting focus with no listener; any exception, such as one from a null
            // context, is printed and swallowed.
            if (null != mAudioManager)
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
