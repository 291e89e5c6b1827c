/*
 * Uploads a list of local files one after another through the manager's single-file upload. It
 * collects every final result and emits one combined result, followed by completion.
 */
package com.bridalix.android.library.kit.util.aliyunoss;

import io.reactivex.ObservableEmitter;

import java.util.List;

class UploadFilesSubscriber extends ParamsSubscriber<UploadFilesResult> {
    AliyunOSSManager manager;

    protected UploadFilesSubscriber() {
        super(null);
    }

    @Override
    public void subscribe(ObservableEmitter<UploadFilesResult> emitter) throws Exception {
        manager.initOSSClient();
        // The list is read from the parameter map under this key and cast to a list of path
        // strings.
        List<String> localFilePathList = (List<String>) getParam("localFilePathList");
        UploadFilesResult result = new UploadFilesResult();
        // Starts true, so an empty path list yields allSuccess true with no entries.
        result.allSuccess = true;
        for (String localFilePath : localFilePathList) {
            // blockingLast waits for the whole single-file stream and keeps only its final item,
            // which is the finished result after all progress items.
            UploadFileResult uploadFileResult = manager.upload(localFilePath).blockingLast();
            if (!uploadFileResult.success) {
                result.allSuccess = false;
            }
            result.results.add(uploadFileResult);
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
