/*
 * Formats each log record as one text line, hands its UTF-8 bytes to a LogUtil bound to one
 * directory, and finds that directory's log files by time. init(String) must run before write or
 * searchLogFiles, since it creates the buffer, time format, directory and LogUtil they use. Both
 * methods hold one lock, so formatting, writing and searching do not interleave.
 */
package com.welrerio.log;

import android.os.Bundle;
import android.util.Log;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.log.protocol.ILoggerWriter;
import com.welrerio.log.protocol.LogLevel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Route("/akc/logger/writer")
@Export
public class LoggerWriter implements ILoggerWriter {
    /**
     * Parses the date and hour parts of a log file name, joined without their underscore, back
     * into a time.
     */
    private final static SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.US);
    private final Object lock = new Object();
    /**
     * Reused for every record and cleared before and after each use, always under lock.
     */
    private StringBuilder buffer;
    private LogUtil logUtil;
    private int pid;
    private SimpleDateFormat timeFormat;
    private File logDir;

    @Override
    public void init(Bundle obj) {

    }

    @Override
    public void write(@LogLevel int level, String tag, String msg) {
        synchronized (lock) {
            final long tid = android.os.Process.myTid();
            buffer.setLength(0);
            String w = msg;
            final int size = msg.length();
            // Keeps only the last LogUtil.maxFileSize characters (20,971,520) of an oversized
            // message.
            if (size > LogUtil.maxFileSize) {
                w = msg.substring((int) (size - LogUtil.maxFileSize), size);
            }
            Date now = new Date();
            String format;
            if (timeFormat != null) {
                format = timeFormat.format(now);
            } else {
                format = now.toString();
            }
            // Builds lines of the form "MM-dd HH:mm:ss.SSS pid-tid I/tag: message", ending with a
            // 0x01 control character and then CRLF.
            buffer.append(format).append(" ").append(pid).append("-").append(tid)
                    .append(" ").append(levelName(level)).append("/").append(tag).append(": ").append(w).append('\001').append("\r\n");

            final byte[] data = buffer.toString().getBytes(StandardCharsets.UTF_8);
            logUtil.write(data);
            buffer.setLength(0);
        }
    }

    @Override
    public File[] searchLogFiles(long beginTime, long endTime) {
        synchronized (lock) {
        Log.i("LoggerWriter", "search, beginTime:" + timeFormat.format(beginTime) + "，endTime:" + timeFormat.format(endTime));
        File[] files = logDir.listFiles((final File pathname) -> {
            try {
                String fileName = pathname.getName();
                // Accepts only names with exactly two underscores, as in the hour-stamped
                // prefix_NNN.log files; other names and parse failures are excluded.
                String[] strings = fileName.split("_");
                if (strings.length != 3) {
                    return false;
                }
                String date = strings[0] + strings[1];
                final Date fileCreateDate = fileDateFormat.parse(date);
                final long fileCreateTime = fileCreateDate.getTime();
                // A file matches if the hour in its name or its last-modified time falls inside
                // the inclusive range, so a file started before beginTime but written to after it
                // is still found.
                if (fileCreateTime >= beginTime && fileCreateTime <= endTime) {
                    Log.i("LoggerWriter", "search, fileName = " + fileName + ", match fileCreateTime = " + timeFormat.format(fileCreateTime));
                    return true;
                }

                if (pathname.lastModified() >= beginTime && pathname.lastModified() <= endTime) {
                    Log.i("LoggerWriter", "search, fileName = " + fileName + ", match fileLastModifiedTime = " + timeFormat.format(pathname.lastModified()));
                    return true;
                }
                Log.i("LoggerWriter", "search, fileName = " + fileName + ", no match!");
            } catch (Exception e) {
                Log.e("LoggerWriter", "", e);
            }
            return false;
        });
        return files;
        }
    }

    @Override
    public ILoggerWriter init(String dir) {
        this.timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
        this.buffer = new StringBuilder(0);
        this.pid = android.os.Process.myPid();
        this.logDir = new File(dir);
        this.logUtil = new LogUtil(this.logDir);
        return this;
    }

    /**
     * An unknown level gives an empty level name in the line.
     */
    private String levelName(@LogLevel int level) {
        switch (level) {
            case 1:
                return "D";
            case 4:
                return "E";
            case 2:
                return "I";
            case 0:
                return "V";
            case 3:
                return "W";
            default:
                return "";
        }
    }

}
