/*
 * Tracks the captcha dialog that is currently showing through one shared instance. show dismisses
 * any dialog still held, then createAndShow builds a new one on the caller's context. The new
 * dialog is set up with the map from buildParams, made non-cancelable and shown. A dismiss
 * listener clears the held reference once that dialog closes.
 */
package com.prirofen.akapp.dingxiang;

import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

public class DXManager {
    private static final DXManager instance = new DXManager();
    private DXCaptchaDialog captchaDialog;

    private DXManager(){

    }

    public static DXManager getInstance(){
        return instance;
    }

    private void createAndShow(Context activityContext){

        final DXCaptchaDialog dialog = new DXCaptchaDialog(activityContext);
        captchaDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clear the field only if it still points at this dialog. Otherwise a late dismiss
                // of the old dialog, fired after show has made a new one, would drop the reference
                // to the new one.
                if (captchaDialog == dialog) {
                    captchaDialog = null;
                }
            }
        });

        captchaDialog.initCaptcha("YOUR_DX_APP_ID", buildParams(), 80);

        captchaDialog.setCancelable(false);

        captchaDialog.show();
    }

    /**
     * Any exception from dismissing or creating the dialog is printed and swallowed, so callers
     * get no sign that it failed.
     */
    public void show(Context activityContext) {
        try {
            if (captchaDialog != null){
                captchaDialog.dismiss();
            }

            createAndShow(activityContext);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Each call returns a fresh map holding empty customLanguage and customStyle maps, with
     * language set to "cn".
     */
    public HashMap<String, Object> buildParams(){
        HashMap<String, Object> customStyle = new HashMap<>();

        HashMap<String, Object> customLanguage = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        //使用自定义语言包
        params.put("customLanguage", customLanguage);

        //使用自定义样式
        params.put("customStyle", customStyle);
        //设置验证语言
        params.put("language","cn");
        return params;
    }
}
