/*
 * Formats a count for display, switching to the unit_wan suffix from 10,000 and to the unit_yi
 * suffix from 100,000,000.
 */
package com.lorranor.business.live.common.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lorranor.business.live.R;

import java.text.DecimalFormat;

public class LiveUtils {

    /**
     * A null context gives an empty string. The pattern keeps at most one decimal: 12345 gives 1.2
     * plus unit_wan, 10000 gives 1, 150000000 gives 1.5 plus unit_yi, and 9999 stays 9999.
     */
    public static String formatCountLive(@Nullable Context context, long count) {
        if (context == null) return "";
        if (count >= 10000 && count < 100000000) {
            float value = count / 10000.0f;
            DecimalFormat df = new DecimalFormat("#0.#");
            return df.format(value) + context.getString(R.string.unit_wan);
        } else if (count >= 100000000) {
            float value = count / 100000000.0f;
            DecimalFormat df = new DecimalFormat("#0.#");
            return df.format(value) + context.getString(R.string.unit_yi);
        }
        return String.valueOf(count);
    }
}
