package com.github.galnobex.ubt.service;

import com.github.galnobex.basic.base.ASingleRequestObserver;
import com.github.galnobex.ubt.db.UBTEventDBManager;
import com.github.galnobex.utils.kt.LoggerKt;

import java.util.List;

/**
 * Observer for a single upload of val$list. Its rows are deleted from the database only in
 * onComplete, never on error.
 */
class UBTUploadObserver extends ASingleRequestObserver<Boolean> {

    final UBTUploader this$0;

    final List val$list;

    UBTUploadObserver(UBTUploader this$0, List val$list) {
        this.this$0 = this$0;
        this.val$list = val$list;
    }

    @Override
    protected void handleData(Boolean aBoolean) {
    }

    @Override
    protected void handleError(String msg, int code) {
        LoggerKt.d("上传失败---" + msg);
        UBTUploader.access$008(this.this$0);
        // The same list is resent while access$000 is at most access$100. Otherwise access$000
        // returns to 0 and the rows stay stored until a later upload succeeds.
        if (UBTUploader.access$000(this.this$0) <= UBTUploader.access$100(this.this$0)) {
            LoggerKt.d("重试次数：" + UBTUploader.access$000(this.this$0));
            UBTUploader.access$200(this.this$0, this.val$list);
        } else {
            UBTUploader.access$002(this.this$0, 0);
        }
        UBTUploader.access$302(this.this$0, false);
    }

    @Override
    public void onComplete() {
        UBTUploader.access$002(this.this$0, 0);
        LoggerKt.d("上传成功，共上传" + this.val$list.size() + "条记录");
        UBTEventDBManager.getInstance().deleteByList(this.val$list);
        UBTUploader.access$302(this.this$0, false);
    }
}
