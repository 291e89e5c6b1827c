package com.prirofen.akapp.progress.progressmanager;

import com.prirofen.akapp.progress.progressmanager.body.ProgressInfo;

/**
 * Callback for progress updates and for errors reported with an id.
 */
public interface ProgressListener {
    /**
     * 进度回调
     * @param progressInfo 进度信息
     */
    void onProgress(ProgressInfo progressInfo);

    /**
     * 错误回调
     * @param id id
     * @param e 异常
     */
    void onError(long id, Exception e);

}
