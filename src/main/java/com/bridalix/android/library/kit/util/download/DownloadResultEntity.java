package com.bridalix.android.library.kit.util.download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of {@link SimpleMultiDownloadHelper#download()}: the files written and how it went.
 */
public class DownloadResultEntity {
    public boolean success;
    public long costTime;
    public String message;
    public List<File> downloadedFiles = new ArrayList<>();
}
