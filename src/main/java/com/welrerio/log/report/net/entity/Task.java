package com.welrerio.log.report.net.entity;

import java.util.List;

/**
 * The log tasks the server holds for this client.
 */
public class Task {
    public List<TaskInfo> log;

    /**
     * type 0 sets the log level, type 1 uploads the logs from beginTime to endTime (seconds);
     * status 0 or 1 means not done yet.
     */
    public static class TaskInfo {
        public long logTaskId;
        public int type;
        public int status;
        public int logLevel;
        public long beginTime;
        public long endTime;

        @Override
        public String toString() {
            return "TaskInfo{logTaskId=" + logTaskId + ", type=" + type + ", status=" + status
                    + ", logLevel=" + logLevel + ", beginTime=" + beginTime + ", endTime=" + endTime + '}';
        }
    }
}
