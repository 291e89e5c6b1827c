/*
 * Shows one image in a half-transparent dialog at most once per stored key, and routes to a URI
 * when the image is tapped. showOnce reads a boolean flag under spKey from the app config. If the
 * flag is unset, it builds the dialog through create, passing spKey as the dialog's tag and
 * wrapping the router target in the click listener. onCreate inflates the layout, wires the views
 * through setupViews and then writes true under the tag. The flag is therefore set once the dialog
 * is first created, not when the image is tapped.
 */
package com.prirofen.akapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.ResultCallback;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ImageOnlyDialog extends Dialog {

    /**
     * Key under which onCreate stores the shown flag. showOnce fills it with spKey, so the key it
     * reads is the same key that gets written.
     */
    private String tag = "";
    /**
     * Zero means no image; setupViews then sets no image resource and starts no notice fetch.
     */
    private int imageResId;

    DialogInterface.OnClickListener clickListener;

    ImageView image;
    ImageView closeButton;

    /**
     * tag is the router URI opened on an image tap, and spKey is the flag key. Any exception from
     * the config lookup or from show is printed and swallowed, so a failure just means no dialog
     * appears.
     */
    static public void showOnce(Context context, String tag, String spKey, int imageResId) {
        try {
            // 判断是否显示过了
            Boolean isShowed = App.getAppConfig().get(spKey, false);
            if (!isShowed) {
                ImageOnlyDialog.create(context, spKey, imageResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface v, int which) {
                        RouterUtilKt.startUri(context, tag);
                    }
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters must run before show, because onCreate and setupViews read these fields. Touches
     * outside the dialog do not dismiss it.
     */
    public static ImageOnlyDialog create(Context context, String tag, int imageResId, DialogInterface.OnClickListener clicklistener) {
        ImageOnlyDialog dialog = new ImageOnlyDialog(context);
        dialog.setTag(tag);
        dialog.setClickListener(clicklistener);
        dialog.setImageResId(imageResId);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public ImageOnlyDialog(Context context) {
        super(context, R.style.half_transparent_dialog);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_and_close);
        image = findViewById(R.id.dialog_image_show);
        closeButton = findViewById(R.id.dialog_image_close_button);
        setupViews();
        // 标记该图片已经显示过了
        App.getAppConfig().set(tag, true);
    }
    /**
     * Sends a GET with the user id, sub-user id, token and zuul=1 as query parameters. On success
     * it only caches the response data under "recruitmentBean" and changes nothing in this dialog.
     */
    private void loadNotice(){

        Map<String, String> param = new HashMap<>();
        param.put("userId", App.getAppConfig().getUserId());
        param.put("subuserid", App.getAppConfig().getSubUserId());
        param.put("token", App.getAppConfig().getToken());
        param.put("zuul", "1");
        String apiUrl = EnvConfig.getBaseUrl() + "/examplemall-member-aggregation/member/mshop/recruitmentAgenciesNotice";
        OkGo.get(HttpConfig.httpParamsUrl(apiUrl, null, param))
                .execute(new ResultCallback() {
                    @Override
                    public void onApiSuccess(ApiResponse response, Call call, ApiResponse reply) {
                        try {

                            // Only code 1 counts as success; any other code leaves the cached
                            // value as it was.
                            if(response.getCode() == 1) {
                                App.getAppConfig().set("recruitmentBean", response.getData());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    private void setupViews() {
        if (0 != this.imageResId) {
            image.setImageResource(this.imageResId);
            // The notice fetch runs only for the shop_proxy image, and only when a non-zero
            // resource was set.
            if(imageResId== R.mipmap.shop_proxy){
                loadNotice();
            }
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    // The listener gets this dialog and which = 0, and it runs before dismiss, so
                    // any routing starts while the dialog is still showing.
                    clickListener.onClick(ImageOnlyDialog.this, 0);
                }
                dismiss();

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.e("ImageOnlyDialog", "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }
}
