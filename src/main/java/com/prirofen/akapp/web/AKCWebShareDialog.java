package com.prirofen.akapp.web;

import android.app.Activity;

import com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog;

/**
 * The app's share sheet for web pages (event.share.dialog): the hybrid module's sheet, shown over
 * the page's activity and sharing through the app's LIB_SHARE service.
 */
public class AKCWebShareDialog extends WebShareDialog {

    public AKCWebShareDialog(Activity activity) {
        super(activity);
    }
}
