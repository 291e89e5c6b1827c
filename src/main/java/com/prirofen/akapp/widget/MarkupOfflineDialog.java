package com.prirofen.akapp.widget;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.App;

/**
 * The notice that forwarding with a markup went offline: its title, message and button; the
 * button opens the notice's detail page, if any. Once shown it is marked so (it shows once).
 */
public class MarkupOfflineDialog {

    private final Activity activity;
    private String title;
    private String message;
    private String buttonText;
    private String detailHref;
    private AlertDialog dialog;

    private MarkupOfflineDialog(Activity activity) {
        this.activity = activity;
    }

    public static MarkupOfflineDialog create(Activity activity) {
        return new MarkupOfflineDialog(activity);
    }

    public MarkupOfflineDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MarkupOfflineDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MarkupOfflineDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public MarkupOfflineDialog setDetailHref(String detailHref) {
        this.detailHref = detailHref;
        return this;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(buttonText) ? "知道了" : buttonText, (dialog, which) -> {
                    if (!TextUtils.isEmpty(detailHref)) {
                        RouterUtilKt.startWeb(activity, detailHref);
                    }
                })
                .show();
        App.getAppConfig().setMarkupOfflineDialogShown(true);
    }

    /** Closes the notice once its report is answered (UpdateMarkupOfflineCallback). */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
