/*
 * Wraps an AppCompatDialog that slides a full-width panel up from the bottom of the screen,
 * holding one image and a close button. The view is built in the constructor, so callers can chain
 * setData, which loads the image from a URL with the default product drawable, and then show.
 */
package com.lorranor.business.live.manage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.business.live.R;
import com.lorranor.foundation.base.BaseActivity;

public class LiveShowBottomDialog {

    private AppCompatDialog dialog;
    private BaseActivity mActivity;
    private ImageView      mIvShow;
    private int            type;

    public LiveShowBottomDialog(BaseActivity activity) {
        initView(activity);
    }

    private void initView(BaseActivity activity) {
        mActivity = activity;
        dialog = new AppCompatDialog(activity, R.style.FdtBaseDialog);
        View mView = activity.getLayoutInflater().inflate(R.layout.dialog_live_show_entry, null);
        mView.findViewById(R.id.dialog_live_show_close).setOnClickListener(view -> {

            dialog.dismiss();

        });
        mIvShow = mView.findViewById(R.id.dialog_live_show_img);
        dialog.setContentView(mView);
        // Bottom gravity plus MATCH_PARENT width, written back through setAttributes, pins the
        // panel edge to edge at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setWindowAnimations(R.style.FdtBottomDialogAnimationStyle);//弹出和隐藏的动画
        //这部分是设置dialog的位置，宽度位满屏，位置在正下方
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    public LiveShowBottomDialog setData(int type, String url) {
        this.type = type;
        // The same default product drawable is passed for both drawable arguments while the URL
        // loads into mIvShow.
        GlideBindingAdapter.load(mIvShow, url, mActivity.getDrawable(R.drawable.icon_product_def), mActivity.getDrawable(R.drawable.icon_product_def), true);
        return this;
    }

    public LiveShowBottomDialog show() {
        dialog.show();
        return this;
    }

}
