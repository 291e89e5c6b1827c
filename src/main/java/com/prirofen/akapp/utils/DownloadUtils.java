/*
 * Downloads a file from a URL into the app's download directory with OkGo and passes success,
 * error and percent progress to an IDownloadLisenter. A lazily created singleton serves all
 * callers.
 */
package com.prirofen.akapp.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.bridalix.akc.common.AKCStorage;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadUtils {
    private static DownloadUtils mDownloadUtils;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DownloadUtils getInstance() {
        if (null == mDownloadUtils)
            mDownloadUtils = new DownloadUtils();
        return mDownloadUtils;
    }

    public String getDownloadVideoDir() {
        return AKCStorage.getDownloadPath();
    }

    /**
     * 用於下載視頻附件
     *
     * @param iDownloadLisenter 下载事件回调
     */
    public void downloadFile(final String url, final String title, final IDownloadLisenter iDownloadLisenter) {
        try {
            // Directory and title are joined with no separator, so the download path must end with
            // one; any existing file is deleted and an empty one created first.
            final File targetFile = new File(getDownloadVideoDir() +title);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            targetFile.getParentFile().mkdirs();
            // The request starts only when createNewFile succeeds; if it returns false, no request
            // is made and the listener hears nothing.
            if (targetFile.createNewFile()) {
                ((GetRequest) OkGo.get(url).tag(title)).execute(new FileCallback(targetFile.getParentFile().getAbsolutePath(), targetFile.getName()) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // A null file produces no callback, and exceptions thrown by the
                        // listener's onSuccess are caught and printed.
                        if (null != file) {
                            try {
                                iDownloadLisenter.onSuccess(file.getAbsolutePath());
                            } catch (Exception oom) {
                                oom.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        iDownloadLisenter.onError();
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // Progress is multiplied by 100 and truncated to an int, so 0.456 becomes
                        // 45.
                        iDownloadLisenter.onDownloadProgress((int) (progress * 100));
                    }
                });
            }
        } catch (IOException e) {
            // An IOException here is printed and reported to the listener as an error.
            e.printStackTrace();
            iDownloadLisenter.onError();
        }
    }

    public interface IDownloadLisenter {
        void onSuccess(String path);

        void onError();

        void onDownloadProgress(int progress);
    }

}
