/*
 * Clears Glide's on-disk image cache for the application context when run. Glide requires
 * clearDiskCache to be called off the main thread, so this task must be run on a background
 * thread.
 */
package com.prirofen.akapp.utils;

import com.prirofen.akapp.AppContext;
import com.bumptech.glide.Glide;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class GlideDiskCacheClearTask implements Runnable {
    @Override
    public void run() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Glide.get(AppContext.getInstance()).clearDiskCache();
    }
}
