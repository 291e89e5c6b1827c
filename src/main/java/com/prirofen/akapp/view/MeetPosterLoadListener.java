/*
 * Counts finished image loads for a MeetPosterView, failures included. Once the tally matches the
 * view's expected count, it notifies the view's load listener and then hands its callback a bitmap
 * rendered from the view's inflated layout.
 */
package com.prirofen.akapp.view;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.prirofen.akapp.utils.ImagesUtils;
import com.bridalix.arch.imageloader.protocol.IMXRequestListener;

class MeetPosterLoadListener implements IMXRequestListener<Drawable> {

    MeetPosterView meetPosterView;

    MeetPosterLoadListener(MeetPosterView meetPosterView) {
        this.meetPosterView = meetPosterView;
    }

    @Override
    public boolean onResourceReady(Drawable resource) {
        // The counter lives on the poster view, and createBitmap resets it to zero before each new
        // set of loads.
        meetPosterView.loadCount++;
        Log.e("lg", "loadCount=====" + meetPosterView.loadCount);
        // Equality fires only once, when loadCount reaches count exactly. Failed loads also
        // advance loadCount.
        if (meetPosterView.loadCount == meetPosterView.count) {
            if (meetPosterView.addLoadListener!=null){
                meetPosterView.addLoadListener.onLoad();
            }
            if (meetPosterView.callback!=null){
                meetPosterView.callback.callback(ImagesUtils.createBitmapFromView(meetPosterView.view));
            }
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable Throwable e) {
        // A failure is counted like a success with a null drawable, so a broken image URL still
        // lets the tally reach its target.
        return onResourceReady(null);
    }
}
