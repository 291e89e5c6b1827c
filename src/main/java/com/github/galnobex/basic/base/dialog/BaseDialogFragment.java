/*
 * Full-screen transparent dialog fragment whose content panel fades in after first layout and
 * fades out before dismissal. onCreateDialog inflates the subclass layout, looks up dialog_bg and
 * dialog_main_lay, hides the panel at alpha 0 and calls initView. It then builds a
 * CancelHandlerDialog whose back press and cancel both route to startAnimOut. initAnimInvoker
 * waits for a non-zero root height before starting the fade-in. The fade-out's end listener calls
 * dismiss, which only acts while the activity is alive and not finishing.
 */
package com.github.galnobex.basic.base.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.didiglobal.booster.instrument.ShadowToast;
import com.github.galnobex.basic.R;
import com.github.galnobex.utils.kt.LoggerKt;

/**
 * Dialog Fragment
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Cancels start the fade-out instead of closing at once; subclasses may swap this handler
     * before onCreateDialog installs it.
     */
    protected CancelHandlerDialog.CancelHandler mCancelHandler = this::startAnimOut;
    protected Activity      mActivity;
    protected ViewGroup     mRootView;
    protected View          mBackground;
    protected View          mMainPanel;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LoggerKt.d("BaseDialogStub 周期 onCreate -> this = " + this);
        mActivity = getActivity();

        // 初始化rootView
        mRootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(getLayout(), null);

        mBackground = mRootView.findViewById(R.id.dialog_bg);
        mMainPanel = mRootView.findViewById(R.id.dialog_main_lay);
        // Missing ids only produce a toast and do not stop creation.
        if (mBackground == null || mMainPanel == null) {
            toastMsg("请在layout中设置id为dialog_bg和dialog_main_lay的布局");
        }
        if (mMainPanel != null) {
            // Panel starts invisible so the fade from 0 to 1 does not flash the full panel first.
            mMainPanel.setAlpha(0f);
        }

        // 初始化
        initView(mRootView);

        Dialog dialog = new CancelHandlerDialog(getActivity(), R.style.BaseThemeDialog_Transparent) {
            @Override
            public void onBackPressed() {//处理 BACK / 物理键返回
                // Back press goes straight to the fade-out rather than the dialog's default
                // handling.
                startAnimOut();
            }
        };
        ((CancelHandlerDialog) dialog).setCancelHandler(mCancelHandler);
        dialog.setContentView(mRootView);
        // A transparent background, zero decor padding and a match-parent size let the layout's
        // own views cover the whole screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setSoftInputMode(getSoftInputMode());

        // Only registers a listener; the fade-in fires on a later layout pass once the root has
        // been measured.
        initAnimInvoker();

        return dialog;
    }

    private void toastMsg(String msgStr) {
        if (this.getContext() != null) {
            Toast toast = Toast.makeText(this.getContext(), msgStr, Toast.LENGTH_SHORT);
            ShadowToast.show(toast);
        }
    }

    /**
     * Default keeps the keyboard hidden when the dialog opens; override to change.
     */
    protected int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    protected abstract int getLayout();

    protected abstract void initView(View rootView);

    protected void initAnimInvoker() {
        ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Passes with height 0 are skipped; the first pass with a real height starts
                    // the fade-in and removes the listener so it runs once.
                    if (mRootView.getHeight() != 0) {
                        startAnimIn();
                        ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    protected void startAnimIn() {
        ValueAnimator alpha = getAlphaAnimation(mMainPanel, 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        // 300 ms fade-in; startAnimOut sets no duration, so it uses the animator's own default.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    protected void startAnimOut() {

        ValueAnimator alpha = getAlphaAnimation(mMainPanel, 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismisses only if the fragment is still attached and not being removed; any
                // exception from dismiss is ignored.
                if (!isDetached() && !isRemoving()) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
        animatorSet.start();

    }

    /**
     * Animates the view's alpha through the given values, e.g. 0f then 1f for the fade-in.
     */
    public ValueAnimator getAlphaAnimation(View view, float... alphas) {
        return ObjectAnimator.ofFloat(view, "alpha", alphas);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips showing when already added, and ignores IllegalStateException, such as a
            // commit after state was saved.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            //ignore
        }
    }

    @Override
    public void dismiss() {
        // No-op when the activity is gone or finishing; allowing state loss keeps a dismissal
        // after onSaveInstanceState from throwing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference when the fragment is destroyed.
        mActivity = null;
    }
}
