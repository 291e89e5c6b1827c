package com.lorranor.foundation;

public class IMUtils {

    /**
     * Always reports that no call is in progress.
     */
    public static boolean judgeInCalling(int cid) {
        // cid is never read, so every id gives false.
        return false;
    }
}
