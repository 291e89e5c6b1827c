/*
 * Downloads a list of image URLs in the background, saves each one as a file, and passes the saved
 * paths to a listener. onPreExecute shows a progress dialog when the context is a
 * FragmentActivity. doInBackground fetches each URL with HttpURLConnection, decodes it to a
 * Bitmap, and writes it through FileUtils. onPostExecute reports the paths and dismisses the
 * dialog. The listener and setUserUrlPath should be set before execute() so the later steps see
 * them.
 */
package com.prirofen.akapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.bridalix.arch.utils.RSAUtils;
import com.bridalix.arch.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadAsyncTask extends AsyncTask<List<String>, Void, List<String>> {

    /**
     * The context is used only to show the dialog; a null context simply skips the dialog.
     */
    private Context mContext;
    private OnLoadListener mListener;
    private ProgressDialog dialog;
    private boolean isUserUrlPath = false;

    /**
     * Picks privacy storage over the SD-card private cache dir when saving; it stays false unless
     * changed in this class.
     */
    private boolean isPrivacyStore = false;

    public DownloadAsyncTask(Context context) {
        this.mContext = context;
    }

    public void setLoadListener(OnLoadListener listener) {
        mListener = listener;
    }

    /**
     * Names each saved image by the MD5 of its URL, so a later share finds it already downloaded.
     */
    public void setUserUrlPath(boolean userUrlPath) {
        isUserUrlPath = userUrlPath;
    }

    @Override
    protected void onPreExecute() {
        try {
            // A new dialog is created only when none exists or the previous one was dismissed. It
            // is shown only for a FragmentActivity, because it needs that activity's fragment
            // manager.
            if (mContext != null && (dialog == null || dialog.isDismss())) {
                dialog = ProgressDialog.newInstance("");
                if (mContext instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ProgressDialog");
                }
            }
            super.onPreExecute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected List<String> doInBackground(List<String>... params) {
        // Only the first list argument is used. A null list returns null, so the listener is not
        // called.
        try {
            List<String> result = new ArrayList<>();
            List<String> list = params[0];
            if (list == null)
                return null;

            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                // The loop index is appended to the timestamp to keep names distinct within one
                // millisecond. For example, time 5000 with i = 1 gives "50001.jpg".
                String index = "" + i;
                // 创建url对象
                URL url = new URL(path);
                // 获取HttpURLConnection对象
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 获取连接请求的返回状态
                int responseCode = conn.getResponseCode();
                // Responses other than 200 are skipped without a placeholder, so the result can be
                // shorter than the input and positions no longer line up.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // PNG is detected by suffix only. A URL ending in anything else, such as a
                    // query string, is saved as .jpg.
                    boolean isPng = path.endsWith(".png") || path.endsWith(".PNG");
                    // 获取bitmap
                    Bitmap bitmap;
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    String fileName;
                    // The same URL always maps to the same MD5 name, so a repeat download writes
                    // over the earlier file instead of adding one.
                    if (isUserUrlPath) {
                        fileName = RSAUtils.md5String(path) + (isPng ? ".png" : ".jpg");
                    } else {
                        fileName = (System.currentTimeMillis()) + index + (isPng ? ".png" : ".jpg");
                    }
                    String savePath;
                    if (isPrivacyStore) {
                        savePath = FileUtils.saveBitmapToPrivacyStorage(bitmap, fileName, true);
                    } else {
                        savePath = FileUtils.saveBitmapToSDCardPrivateCacheDir(bitmap, fileName, true);
                    }
                    // An empty save path means the write failed, so that image is left out of the
                    // result.
                    if (!StringUtils.isEmpty(savePath))
                        result.add(savePath);
                }
                conn.disconnect();
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<String> files) {
        super.onPostExecute(files);
        try {
            // The listener is called only with a non-empty list. The dialog is still dismissed
            // when nothing was saved.
            if (files != null && files.size() > 0 && mListener != null) {
                try {
                    mListener.onLoadComplete(files);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clearing the message before dismissing resets a dialog instance that may be shown
            // again.
            if (dialog != null && !dialog.isDismss()) {
                dialog.setTitleMessage("");
                dialog.dismiss();
            }
        } catch (Throwable ignore) {
        }
    }

    public interface OnLoadListener {
        void onLoadComplete(List<String> imagePath);
    }
}
