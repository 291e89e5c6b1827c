/*
 * Aggregate of per-file upload results. allSuccess is cleared by the filling loop whenever any
 * entry reports failure.
 */
package com.bridalix.android.library.kit.util.aliyunoss;

import java.util.ArrayList;
import java.util.List;

public class UploadFilesResult {
    /**
     * 所有文件是否都上传成功
     */
    public boolean allSuccess;

    public List<UploadFileResult> results = new ArrayList<>();
}
