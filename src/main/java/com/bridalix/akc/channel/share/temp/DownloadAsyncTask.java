/*
 * Downloads a list of image URLs in the background, saves each decoded image as a local file and
 * hands back the saved paths. onPreExecute shows a progress dialog on the main thread when the
 * context is a FragmentActivity. doInBackground fetches each image and stores it through
 * FileUtils, and onPostExecute passes the paths to the listener and closes the dialog. The
 * listener must be set before the task finishes, and it is called only when at least one file was
 * saved.
 */
package com.bridalix.akc.channel.share.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.utils.RSAUtils;
import com.bridalix.arch.share.dialog.ProgressDialog;
import com.bridalix.arch.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载并且存储到本地
 */
public class DownloadAsyncTask extends AsyncTask<List<String>, Void, List<String>> {

    private OnLoadListener mListener;
    private Context mContext;
    private ProgressDialog dialog;

    /**
     * 为了区分每个图片的不同，用userUrl的MD5值来命名本地图片名字
     */
    private boolean isUserUrlPath = false;

    public DownloadAsyncTask(Context context) {
        this.mContext = context;
    }

    /**
     * Picks the internal transpond folder over the external directory; like isUserUrlPath it
     * starts false, so by default files go to the external directory under time-based names.
     */
    private boolean isPrivacyStore = false;

    public void setLoadListener(OnLoadListener listener) {
        this.mListener = listener;
    }

    public interface OnLoadListener {
        void onLoadComplete(List<String> paths);
    }

    @Override
    protected void onPreExecute() {
        try {
            if (mContext != null) {
                // A dialog still showing is reused instead of stacking a second one.
                if (dialog == null || dialog.isDismiss()) {
                    dialog = ProgressDialog.newInstance("");
                    if (mContext instanceof FragmentActivity) {
                        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ProgressDialog");
                    }
                }
            }
            super.onPreExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<String> doInBackground(List<String>... params) {
        try {
            List<String> paths = new ArrayList<>();
            // Only the first list passed to execute is used; a null list returns null, so the
            // listener is never called.
            List<String> url = params[0];
            if (url == null) {
                return null;
            }
            for (int i = 0; i < url.size(); i++) {
                String imgUrl = url.get(i);
                URL myFileUrl = new URL(imgUrl);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                try {
                    // A non-200 response skips that URL silently, so the result can be shorter
                    // than the input and its indices no longer match the URLs.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        boolean isPng = imgUrl.endsWith(".png") || imgUrl.endsWith(".PNG");
                        InputStream in = conn.getInputStream();
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        String downedPath = "";
                        if (isUserUrlPath) {
                            downedPath = RSAUtils.md5String(imgUrl) + (isPng ? ".png" : ".jpg");
                        } else {
                            // The loop index is appended so images saved in the same millisecond
                            // still differ: time 1000 and index 2 give 10002.jpg.
                            downedPath = System.currentTimeMillis() + "" + i + (isPng ? ".png" : ".jpg");
                        }
                        if (isPrivacyStore) {
                            downedPath = FileUtils.saveBitmapToPrivacyStorage(bitmap, downedPath, true);
                        } else {
                            downedPath = FileUtils.saveBitmapToSDCardPrivateCacheDir(bitmap, downedPath, true);
                        }
                        // An empty path means decoding or saving failed, for example when
                        // decodeStream returned null, and that entry is dropped.
                        if (!StringUtils.isEmpty(downedPath)) {
                            paths.add(downedPath);
                        }
                    }
                } finally {
                    conn.disconnect();
                }
            }
            return paths;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<String> s) {
        super.onPostExecute(s);
        try {
            // An empty list is handled like a failure: the listener is skipped, but the dialog is
            // still closed.
            if (s != null && s.size() > 0) {
                if (mListener != null) {
                    try {
                        mListener.onLoadComplete(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (dialog != null && !dialog.isDismiss()) {
                dialog.setTitleMessage("");
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
    }
}
