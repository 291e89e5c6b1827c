/*
 * Downloads a list of images off the main thread, decodes each one into a bitmap, and saves it
 * either to private storage or to the SD card's private cache dir. The successfully saved entries
 * are then handed to a listener. A progress dialog is created in onPreExecute, shown only for a
 * FragmentActivity context, and dismissed in onPostExecute after the listener runs. Only the first
 * list passed to execute is read. Entries whose save path comes back empty are left out of the
 * result.
 */
package com.prirofen.akapp.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.bridalix.arch.utils.RSAUtils;
import com.bridalix.arch.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadAsyncTaskNew extends AsyncTask<List<DownUrlBean>, Void, List<DownUrlBean>> {
    private static String TAG = "DownloadAsyncTaskNew";
    private Context mContext;
    private boolean isUserUrlPath = false;   //是否以urlPath作为名称保存图片
    private boolean isPrivacyStore = false;//是否保存在私有空间
    private ProgressDialog dialog;
    private OnLoadListener mListener;

    public DownloadAsyncTaskNew(Context context) {
        mContext = context;
    }

    public void setPrivacyStorage(boolean isPrivacyStore){
        this.isPrivacyStore = isPrivacyStore;
    }
    public interface OnLoadListener {
        void onLoadComplete(List<DownUrlBean> downUrlBeans);
    }

    public void setLoadListener(OnLoadListener listener) {
        mListener = listener;
    }

    protected void onPreExecute() {
        try {
            // A new dialog is made only when none exists or the last one was dismissed, so a
            // re-run does not stack dialogs. A non-activity context gets a dialog object that is
            // never shown.
            if (mContext != null && (null == dialog || dialog.isDismss())) {
                dialog = ProgressDialog.newInstance("");
                if (mContext instanceof FragmentActivity)
                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ProgressDialog");
            }
            super.onPreExecute();
        } catch (Exception ex) {
            AKLog.e(TAG, ex);
        }
    }

    @Override
    protected List<DownUrlBean> doInBackground(List<DownUrlBean>... downUrlArrayList) {
        try {
            List<DownUrlBean> urlArrayList = new ArrayList<>();
            // A null list returns null, which onPostExecute treats like an empty result.
            List<DownUrlBean> downUrlBeans = downUrlArrayList[0];
            if(null == downUrlBeans){
                return null;
            }
            for (int i = 0; i < downUrlBeans.size(); i++) {
                DownUrlBean mDownloadBean = downUrlBeans.get(i);
                if (!StringUtils.isEmpty(mDownloadBean.getOriginUrl())) {
                    String url = mDownloadBean.getOriginUrl();
                    // The loop index is appended to the millisecond timestamp so images saved in
                    // the same millisecond get distinct names. For example, millis 123 and index 2
                    // give 1232.jpg.
                    String index = i + "";
                    URL urls = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
                    // Non-200 responses skip the entry without adding it to the result.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Only a .png or .PNG suffix picks the png extension. Any other URL,
                        // including .jpeg or one ending in a query string, is saved as .jpg.
                        boolean isPng = url.endsWith(".png") || url.endsWith(".PNG");
                        Bitmap bm;
                        try (InputStream in = conn.getInputStream()) {
                            bm = BitmapFactory.decodeStream(in);
                        }
                        String fileName;
                        // When isUserUrlPath is set, the name is the md5 of the URL, so the same
                        // URL maps to the same file name each time.
                        if (isUserUrlPath) {
                            fileName = RSAUtils.md5String(url) + (isPng ? ".png" : ".jpg");    //使用原文件名称
                        } else {
                            fileName = System.currentTimeMillis() + index + (isPng ? ".png" : ".jpg");//使用时间戳命名
                        }
                        String savePath;
                        if(isPrivacyStore){
                            savePath = FileUtils.saveBitmapToPrivacyStorage(bm, fileName, true);
                        }else{
                            savePath = FileUtils.saveBitmapToSDCardPrivateCacheDir(bm, fileName, true);
                        }
                        // Only entries with a non-empty save path are returned, and each gets its
                        // storage path set before it is added.
                        if (!StringUtils.isEmpty(savePath)) {
                            mDownloadBean.setStoragePath(savePath);
                            urlArrayList.add(mDownloadBean);//保存成功
                        }
                    }
                    conn.disconnect();
                }
            }
            return urlArrayList;
        } catch (IOException ex) {
            AKLog.e(TAG, ex);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<DownUrlBean> urlArrayList) {
        super.onPostExecute(urlArrayList);
        try {
            // The listener is called only with a non-empty list, so a batch with no successes
            // produces no callback.
            if (urlArrayList != null && urlArrayList.size() > 0 && mListener != null) {
                try {
                    mListener.onLoadComplete(urlArrayList);
                } catch (Exception ex) {
                    AKLog.e(TAG, ex);
                }
            }
            // Runs whether or not the listener was called. The outer catch logs any throwable from
            // here instead of letting it propagate.
            if (dialog != null && !dialog.isDismss()) {
                dialog.setTitleMessage("");
                dialog.dismiss();
            }
        } catch (Throwable ex) {
            AKLog.e(TAG, ex);
        }
    }
}
