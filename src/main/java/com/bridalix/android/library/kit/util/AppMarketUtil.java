package com.bridalix.android.library.kit.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone's app market.
 */
public class AppMarketUtil {

    /** Shows the market's results for the keyword; false where no market app is installed. */
    public static boolean openSearchResultPage(Activity activity, String keyword) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(keyword)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
