/*
 * Shows a full-screen transparent progress dialog with an animated image and an optional message.
 * onCreate keeps the dialog's context, inflates the layout and finds the views, then initView
 * loads the animation image and caps the message width, and initData fills in the message. onStart
 * makes the window transparent, undimmed and screen-sized, and dismiss stops a stored frame
 * animation after closing the window.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

public class ProgressDialog extends Dialog implements OnKeyListener {

    private Context mContext;
    /**
     * Stopped in dismiss only when non-null.
     */
    private AnimationDrawable mAnimationDrawable;
    private ImageView mProgressAnimation;
    private TextView mContentTV;
    private String mContent;
    private boolean mIsCanBack;

    protected ProgressDialog() {
        super(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = this.getWindow();
            // The whole window setup sits in a try block whose exceptions are printed and
            // swallowed, so showing continues.
            if (null != window) {
                // 去掉Dialog的默认背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 调整Dialog背景的亮度
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = 0.0f; // 设置黑暗度为0
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                // 设置Dialog状态栏背景颜色透明
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // mContext is assigned in onCreate, which runs before onStart when the dialog
                    // is first shown; setStatusBarColor exists only from API 21.
                    window.setStatusBarColor(mContext.getResources().getColor(R.color.mxpd_share_transparent));
                }
                // 重新设置DecorView的系统UI标志
                View decorView = window.getDecorView();
                // Writes the decor view's current system UI flags back to itself.
                decorView.setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView, which uses it for the image loader and the display metrics.
        mContext = getContext();

        setContentView(R.layout.mxpd_share_fragment_progress_dialog);
        mContentTV = findViewById(R.id.progress_content);
        mProgressAnimation = findViewById(R.id.progress_animation);
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        MXImageLoader.get()
                .with(mContext)
                .load(R.drawable.mxpd_loading)
                .into(mProgressAnimation);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Leaves a 200 px margin; a 720 px wide screen gives the message a 520 px maximum width.
        mContentTV.setMaxWidth(dm.widthPixels - 200);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 设置内容文本信息
        if (!StringUtils.isEmpty(mContent)) {
            // A null or empty message keeps the layout's own text.
            mContentTV.setText(mContent);
        }
    }

    /**
     * 停止动画
     */
    @Override
    public void dismiss() {
        // The window is closed first; the animation is stopped afterwards only if
        // mAnimationDrawable is non-null, otherwise this is a plain dismiss.
        super.dismiss();
        if (null != mAnimationDrawable) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * 是否拦截返回按键
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes Back only while mIsCanBack is true; otherwise default handling runs.
        return keyCode == KeyEvent.KEYCODE_BACK && mIsCanBack;
    }
}
