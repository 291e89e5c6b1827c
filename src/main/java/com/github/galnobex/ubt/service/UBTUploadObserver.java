package com.github.galnobex.ubt.service;

import com.github.galnobex.basic.base.ASingleRequestObserver;
import com.github.galnobex.ubt.db.UBTEventDBManager;
import com.github.galnobex.utils.kt.LoggerKt;

import java.util.List;

/**
 * Observer for a single upload of its list. Its rows are deleted from the database only in
 * onComplete, never on error.
 */
class UBTUploadObserver extends ASingleRequestObserver<Boolean> {

    final UBTUploader uploader;

    final List list;

    UBTUploadObserver(UBTUploader uploader, List list) {
        this.uploader = uploader;
        this.list = list;
    }

    @Override
    protected void handleData(Boolean aBoolean) {
    }

    @Override
    protected void handleError(String msg, int code) {
        LoggerKt.d("上传失败---" + msg);
        UBTUploader.incrementRetryCount(this.uploader);
        // The same list is resent while the retry count is at most the maximum. Otherwise the count
        // returns to 0 and the rows stay stored until a later upload succeeds.
        if (UBTUploader.getRetryCount(this.uploader) <= UBTUploader.getMaxRetryCount(this.uploader)) {
            LoggerKt.d("重试次数：" + UBTUploader.getRetryCount(this.uploader));
            UBTUploader.upload(this.uploader, this.list);
        } else {
            UBTUploader.setRetryCount(this.uploader, 0);
        }
        UBTUploader.setUploading(this.uploader, false);
    }

    @Override
    public void onComplete() {
        UBTUploader.setRetryCount(this.uploader, 0);
        LoggerKt.d("上传成功，共上传" + this.list.size() + "条记录");
        UBTEventDBManager.getInstance().deleteByList(this.list);
        UBTUploader.setUploading(this.uploader, false);
    }
}
