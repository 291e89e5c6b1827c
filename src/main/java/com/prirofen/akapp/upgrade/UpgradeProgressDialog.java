/*
 * Drives an APK download and shows its progress in a non-cancelable dialog. When its view is
 * created, it reads the primary and default URLs and registers a download listener with
 * APKDownLoadManager. It also registers a progress listener with ProgressManager for each distinct
 * URL, then starts APKDownLoadService. Success starts installation and turns the button into an
 * install action. Failure offers a retry, which switches to opening a browser from the third
 * failure on. The download listener stays registered until one of the dismiss methods unregisters
 * it.
 */
package com.prirofen.akapp.upgrade;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.CommitDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.prirofen.akapp.R;
import com.prirofen.akapp.progress.progressmanager.ProgressListener;
import com.prirofen.akapp.progress.progressmanager.ProgressManager;
import com.prirofen.akapp.progress.progressmanager.body.ProgressInfo;

import java.io.File;

public class UpgradeProgressDialog extends CommitDialogFragment {

    /**
     * Static, so every instance shares it; it is set to true whenever a progress dialog's view is
     * created.
     */
    public static boolean isDownloading;
    private TextView mTitleView;
    private TextView mErrorView;
    private ProgressBar mProgressBar;
    private TextView mProgressView;
    private TextView mRetryView;
    /**
     * Counts failures since the last success; once it reaches 3, the retry button switches to the
     * browser.
     */
    private int mRetryCount = 0;
    private String mDownLoadUrl;
    private String mDefaultUrl;
    private APKDownLoadService.DownLoadListener mDownListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upgrade_progress_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDownloading = true;
        Bundle bundle = getArguments();
        mDownLoadUrl = bundle.getString("down_load_url");
        mDefaultUrl = bundle.getString("down_defualt_url");

        mTitleView = (TextView) view.findViewById(R.id.upgrade_progress_dialog_title);
        mTitleView.setText("正在下载中……");
        mErrorView = (TextView) view.findViewById(R.id.upgrade_progress_error_message);
        mProgressBar = (ProgressBar) view.findViewById(R.id.upgrade_progress_progressbar);
        progressBG(mProgressBar);
        mProgressView = (TextView) view.findViewById(R.id.upgrade_progress_textview);
        mRetryView = (TextView) view.findViewById(R.id.upgrade_progress_btn_retry);

        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        // Each callback calls super first so the base AKCDownLoadListener behavior still runs,
        // then updates this dialog's views directly.
        mDownListener = new AKCDownLoadListener() {
            @Override
            public void downLoadSuccess(String url, File file) {
                super.downLoadSuccess(url, file);
                // Installation starts right away; the button set up below lets the user start it
                // again.
                installApp(file);
                mRetryCount = 0;
                mRetryView.setText("前去安装");
                mTitleView.setText("下载完成");
                mErrorView.setVisibility(View.GONE);
                mRetryView.setVisibility(View.VISIBLE);
                mRetryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installApp(file);
                    }
                });
            }

            @Override
            public void percent(String url, int percent) {
                super.percent(url, percent);
                mProgressBar.setProgress(percent);
                mProgressView.setText(percent + "%");
            }

            @Override
            public void downLoadFail(String url) {
                super.downLoadFail(url);
                // The failure is counted before retry() so that the third failure already selects
                // the browser option.
                mRetryCount++;
                retry();
            }
        };
        APKDownLoadManager.getInstance().registerDownLister(mDownListener);

        // A second progress source, reporting response progress per URL. Its errors are ignored
        // here because failures are handled through downLoadFail.
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                mProgressBar.setProgress(progressInfo.getPercent());
                mProgressView.setText(progressInfo.getPercent() + "%");
            }

            @Override
            public void onError(long id, Exception e) {
            }
        };
        ProgressManager.getInstance().addResponseListener(mDownLoadUrl, progressListener);
        // The default URL is watched as well unless it equals the primary one, so one URL never
        // gets the same listener twice.
        if (mDownLoadUrl != null && !mDownLoadUrl.equals(mDefaultUrl)) {
            ProgressManager.getInstance().addResponseListener(mDefaultUrl, progressListener);
        }

        downLoad();

    }

    private void installApp(File file) {
        try {
            // A null intent closes the dialog without installing; an exception while starting the
            // installer is only printed, and the dialog stays open.
            Intent intent = APKDownLoadService.installIntent(file, getActivity());
            if (intent != null) {
                startActivity(intent);
            } else {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retry() {
        mErrorView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mProgressView.setText("0%");
        // Example: the first failure gives a count of 1 and a redownload button. The third failure
        // gives 3, so the button opens the browser instead. Later failures keep that choice until
        // a success resets the count.
        if (mRetryCount < 3) {
            mRetryView.setText("重新下载");
            mRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoad();
                }
            });
        } else {
            mRetryView.setText("前往浏览器下载");
            mRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBrowser();
                }
            });
        }

        mTitleView.setText("下载失败，请重试");
    }

    private void openBrowser() {
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        // Uses the default URL, falling back to the primary one only when the default is null or
        // empty.
        action.setData(Uri.parse(TextUtils.isEmpty(mDefaultUrl) ? mDownLoadUrl : mDefaultUrl));
        startActivity(action);
    }

    private void downLoad() {
        mRetryView.setVisibility(View.GONE);
        mTitleView.setText("正在下载中……");

        // Each call, including every retry, sends a fresh start request carrying both URLs with
        // need_notifcation set to true.
        Intent intent = new Intent(getActivity(), APKDownLoadService.class);
        intent.putExtra("down_load_url", mDownLoadUrl);
        intent.putExtra("down_defualt_url", mDefaultUrl);
        intent.putExtra("need_notifcation", true);
        getActivity().startService(intent);

    }

    /**
     * Builds the bar's look in code: a rounded track layer plus a rounded fill wrapped in a
     * ClipDrawable anchored left. The visible fill width therefore follows the progress level.
     */
    private void progressBG(ProgressBar view) {
        GradientDrawable gbg = new GradientDrawable();
        gbg.setCornerRadius(15);
        gbg.setColor(getResources().getColor(R.color.rs_color_gray_text));

        GradientDrawable progressg = new GradientDrawable();
        progressg.setCornerRadius(15);
        progressg.setColor(getResources().getColor(R.color.color_ff3037));

        Drawable[] drawables = {gbg, new ClipDrawable(progressg, Gravity.LEFT, ClipDrawable.HORIZONTAL)};

        LayerDrawable layer = new LayerDrawable(drawables);

        // ProgressBar finds its track and fill by these standard ids; without them the fill would
        // not be clipped to the progress value.
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.progress);

        view.setProgressDrawable(layer);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering on either dismiss path stops download callbacks from reaching this
        // dialog's views after it closes.
        APKDownLoadManager.getInstance().unRegisterDownLister(mDownListener);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        APKDownLoadManager.getInstance().unRegisterDownLister(mDownListener);
    }
}
