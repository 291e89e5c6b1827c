// Stand-in for Mars xlog (com.tencent.mars.xlog), the file logger no registry serves: appends each
// record as a line of text to <logDir>/<namePrefix>_<yyyyMMdd>.xlog, one file a day.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_INFO = Log.LEVEL_INFO;
    public static final int AppednerModeAsync = 0;

    private static final String LEVELS = "VDIWEF";
    private String logDir;
    private String namePrefix;
    private long maxAliveSeconds;
    private long maxFileSize;

    /**
     * Only stored: old log files are never deleted here, unlike the real Xlog.
     */
    public void setMaxAliveTime(long handle, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    public void setMaxFileSize(long handle, long size) {
        maxFileSize = size;
    }

    @Override
    public void appenderOpen(String cacheDir, String logDir, String namePrefix) {
        this.logDir = logDir;
        this.namePrefix = namePrefix;
        if (logDir != null) new File(logDir).mkdirs();
    }

    /**
     * Writes plain text and reopens the file for each record; the real Xlog writes an encoded,
     * compressed format.
     */
    @Override
    public synchronized void log(int level, String tag, String message) {
        if (logDir == null) return;
        Date now = new Date();
        File file = new File(logDir, namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        String line = "[" + LEVELS.charAt(Math.max(0, Math.min(level, 5))) + "]["
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "][" + tag + "] " + message + "\n";
        try (Writer out = new FileWriter(file, true)) {
            out.write(line);
        } catch (IOException e) {
            // a log line that can't be written is dropped
        }
    }

    @Override
    public void appenderFlush() {
    }
}
