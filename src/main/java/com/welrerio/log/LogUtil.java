/*
 * Appends raw log bytes to hourly log files in one directory, rolling to a new numbered file once
 * the current one reaches 20 MiB. write opens its target lazily through openLogFile, which reuses
 * or creates the file for the current hour. When it creates one, it first trims the oldest files
 * to keep the directory near 200 MiB and checks free external storage. Each record goes through a
 * memory-mapped region at the channel's end, and a failed open or write stops all later writes.
 */
package com.welrerio.log;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

class LogUtil {
    final static long maxFileSize = 20 * 1024 * 1024;
    /**
     * Directory cap of ten full files; also the free space checkStorage demands, which must be
     * strictly exceeded.
     */
    private final static long maxTotalSize = maxFileSize * 10;
    /**
     * Static, so writes from every LogUtil instance in the process are serialized against one
     * another.
     */
    private final static Object lock = new Object();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH", Locale.US);

    private RandomAccessFile randomAccessFile;
    private FileChannel channel;
    private File logDir;
    /**
     * Once true, nothing resets it.
     */
    private boolean failed = false;

    LogUtil(File dir) {
        logDir = dir;
    }

    /**
     * Deletes files oldest first by modification time until the total is 200 MiB or less, so 210
     * MiB of files loses old files until at least 10 MiB is gone. Returns false only when a
     * deletion fails; an unlistable directory counts as success.
     */
    private boolean trimOldFiles() {
        final File[] files = logDir.listFiles();
        if (files == null) {
            return true;
        }
        Arrays.sort(files, (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));
        long total = 0;
        for (File file : files) {
            Log.d("LogUtil", String.format("%s %.2f KB", file.getName(), file.length() / 1024f));
            total += file.length();
        }
        Log.d("LogUtil", String.format("total size = %.2f MB", total / 1024f / 1024f));

        if (total > maxTotalSize) {
            long tempTotal = total;
            final int size = files.length;
            for (int i = 0; tempTotal > maxTotalSize && i < size; i++) {
                File file = files[i];
                Log.d("LogUtil", file.getName() + " delete!");
                long fileSize = file.length();
                if (!file.delete()) {
                    Log.e("LogUtil", "delete file failed!");
                    return false;
                }
                tempTotal -= fileSize;
            }
        }
        return true;
    }

    private synchronized boolean openLogFile() throws IOException {
        File targetFile = null;
        int fileIndex = 1;

        // Files are named prefix_NNN.log with a prefix naming the current hour, so each new hour
        // starts a new numbered series.
        final String datePrefix = dateFormat.format(new Date());
        File[] matchedFiles = null;
        if (!this.logDir.exists()) {
            if (!this.logDir.mkdirs()) {
                return false;
            }
        } else {
            matchedFiles = this.logDir.listFiles((File pathName) -> pathName.getName().startsWith(datePrefix));
        }

        if (matchedFiles != null && matchedFiles.length > 0) {
            // Newest first, so only the most recently modified file of this hour is considered for
            // reuse.
            Arrays.sort(matchedFiles, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            if (matchedFiles[0].length() >= maxFileSize) {
                final String fileName = matchedFiles[0].getName();
                final int spot = fileName.lastIndexOf(".");
                if (spot > -1) {
                    // Reads the number between the prefix's trailing underscore and the dot:
                    // prefix_003.log parses as 3, and the search starts at 004.
                    final String indexStr = fileName.substring(datePrefix.length() + 1, spot);
                    final int index = Integer.parseInt(indexStr);
                    fileIndex = index + 1;
                }
            } else {
                targetFile = matchedFiles[0];
            }
        }

        if (targetFile == null) {
            // Skips existing files that are already full; an existing file below the limit is
            // reused and appended to.
            while (true) {
                targetFile = new File(this.logDir, String.format(Locale.getDefault(), "%s_%03d.log", datePrefix, fileIndex++));
                if (targetFile.exists()) {
                    if (targetFile.length() >= maxFileSize) {
                        continue;
                    }
                }
                break;
            }
            // Trimming and the storage check run only when a new target is chosen, not when the
            // newest file of the hour is reused.
            if (!trimOldFiles()) {
                return false;
            }
            if (!checkStorage()) {
                return false;
            }
            if (!targetFile.exists()) {
                if (!targetFile.createNewFile()) {
                    Log.d("LogUtil", "create failed\uff1a" + targetFile.getPath());
                    return false;
                }
            }
        }

        randomAccessFile = new RandomAccessFile(targetFile, "rw");
        channel = randomAccessFile.getChannel();
        Log.d("LogUtil", "create log file:" + targetFile.getPath());
        return true;
    }

    private boolean checkStorage() {
        final String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)) {
            Log.e("LogUtil", "SD\u5361\u4e0d\u53ef\u7528\uff01");
            return false;
        }
        if (logDir == null) {
            return false;
        }

        final StatFs stat = new StatFs(logDir.getPath());
        final long blockCount = stat.getBlockCountLong();
        final long availableByte = stat.getAvailableBytes();
        Log.e("LogUtil", String.format("blockCount:%d, availableByte:%.2fG", blockCount, availableByte / 1024f / 1024f / 1024f));
        if (availableByte <= maxTotalSize) {
            Log.e("LogUtil", String.format("sd\u5361\u53ef\u7528\u7a7a\u95f4\u4e0d\u8db3\uff01\u5269\u4f59:%.2f, \u9608\u503c:%.2f", availableByte / 1024f / 1024f, maxTotalSize / 1024f / 1024f));
            return false;
        }
        return true;
    }

    void write(byte[] log) {
        if (failed) {
            return;
        }
        synchronized (lock) {
            try {
                System.currentTimeMillis();
                if (channel == null) {
                    if (!openLogFile()) {
                        failed = true;
                        Log.e("LogUtil", "create log failed!");
                        return;
                    }
                }
                if (!channel.isOpen()) {
                    Log.w("LogUtil", "fc is close");
                    channel = null;
                    write(log);
                    return;
                }
                // current file is full: roll over to a new one
                if (channel.size() >= maxFileSize) {
                    // The size check runs before appending, so the last record can push a file
                    // past 20 MiB; the retry then finds the newest file full and opens the next
                    // index.
                    channel.close();
                    channel = null;
                    write(log);
                    return;
                }
                // Mapping log.length bytes at the current end grows the file: at size 1000, a
                // 50-byte record fills bytes 1000 to 1049.
                channel.map(FileChannel.MapMode.READ_WRITE, channel.size(), log.length).put(log);
            } catch (ClosedByInterruptException e1) {
                // An interrupt closes the channel without setting failed, so the next write sees
                // the closed channel and reopens the file.
                Log.e("LogUtil", "write interrupted!");
            } catch (Exception e2) {
                Log.e("LogUtil", "write failed!", e2);
                failed = true;
            }
        }
    }
}
