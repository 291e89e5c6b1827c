/*
 * Receives a loaded image from Glide, encodes it to bytes with AKUUtils.bitmapToBytes and writes
 * it through SDFileHelper under fileName. The saved path goes into resultHolder[0]. All three
 * fields must be set before the load completes, and resultHolder needs at least one slot.
 */
package com.prirofen.akapp.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class SDFileSaveTarget extends SimpleTarget {
    SDFileHelper fileHelper;
    String fileName;
    String[] resultHolder;

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if(this == null) {
            Guard.access$0();
        }

        Exist.started();
        this.saveBitmap((Bitmap)resource, transition);
    }

    public void saveBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if(this == null) {
            Guard.access$0();
        }

        Exist.started();
        Exist.started = Exist.enabled?1:0;

        try {
            byte[] bytes = AKUUtils.bitmapToBytes(bitmap, true);
            // Any failure, from encoding or from file I/O, is printed and leaves resultHolder[0]
            // unchanged.
            this.resultHolder[0] = this.fileHelper.saveToSdCard(this.fileName, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
