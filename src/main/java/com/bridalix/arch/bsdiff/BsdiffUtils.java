/*
 * Loads the native bsdiff library in a static block on first use of the class, then exposes its
 * diff and patch functions as static native calls.
 */
package com.bridalix.arch.bsdiff;

public class BsdiffUtils {
    static {
        System.loadLibrary("bsdiff");
    }
    //bsdiff 生成差分包
    public static native int diff(String oldPath,String newPath,String patchPath);
    //bspatch 合成文件
    public static native int patch(String oldPath,String newPath,String patchPath);
}
