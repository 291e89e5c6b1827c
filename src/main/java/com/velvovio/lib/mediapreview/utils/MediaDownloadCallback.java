/*
 * OkHttp callback that streams a successful response body into a file under saveDir, named after
 * the URL's last path segment, and reports progress, success or failure to the listener. The four
 * fields have no constructor and must be assigned before the call is enqueued.
 */
package com.velvovio.lib.mediapreview.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class MediaDownloadCallback implements Callback {
    MediaDownloadUtils utils;
    MediaDownloadUtils.OnDownloadListener listener;
    String saveDir;
    String url;

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onDownloadFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        String savePath = utils.isExistDir(saveDir);
        try {
            if (!response.isSuccessful()) {
                response.close();
                listener.onDownloadFailed();
                return;
            }
            is = response.body().byteStream();
            long total = response.body().contentLength();
            File file = new File(savePath, MediaDownloadUtils.getNameFromUrl(url));
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percent of a known length, computed in float: 512 of 2048 bytes gives 25, while
                // an unknown length (contentLength -1) keeps reporting 0.
                int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                // 下载中
                listener.onDownloading(progress);
            }
            fos.flush();
            // 下载完成
            listener.onDownloadSuccess(file.getAbsolutePath());

        } catch (Exception e) {
            listener.onDownloadFailed();
        } finally {
            // Close errors are ignored because the listener has already been told the outcome.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
