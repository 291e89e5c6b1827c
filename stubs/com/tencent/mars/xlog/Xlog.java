/*
 * Stand-in for Tencent Mars xlog's Xlog appender (a native library no registry serves): writes
 * each record as a text line to <logDir>/<prefix>_<yyyyMMdd>.xlog, the file names the app's
 * log search and upload read. No mmap cache, compression or encryption.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_INFO = Log.LEVEL_INFO;
    public static final int AppednerModeAsync = 0;

    private String logDir;
    private String namePrefix;
    private int level = Log.LEVEL_VERBOSE;
    private long maxFileSize;

    public void setMaxAliveTime(long instance, long aliveSeconds) {
    }

    public void setMaxFileSize(long instance, long size) {
        maxFileSize = size;
    }

    @Override
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        this.logDir = logDir;
        this.namePrefix = namePrefix;
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }

    @Override
    public void setConsoleLogOpen(boolean open) {
    }

    @Override
    public synchronized void log(int recordLevel, String tag, String message) {
        if (logDir == null || recordLevel < level) {
            return;
        }
        Date now = new Date();
        File dir = new File(logDir);
        dir.mkdirs();
        File file = new File(dir, namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        if (maxFileSize > 0 && file.length() >= maxFileSize) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + "VDIWEF".charAt(Math.min(recordLevel, 5)) + "/" + tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }
}
