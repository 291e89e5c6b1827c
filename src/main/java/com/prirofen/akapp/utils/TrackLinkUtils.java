/*
 * Sends a confirmation for a forwarded link's tracking record through ForwardModel's postConfirm
 * and ignores the outcome.
 */
package com.prirofen.akapp.utils;

import android.content.Context;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.ForwardLinkTrack;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrackLinkUtils {

    public static  void confirmTrackLink(Context context, ForwardLinkTrack forwardLinkTrack){
       // A null record means there is nothing to confirm, so no request is made.
       if(forwardLinkTrack == null){
           return;
       }
       ForwardModel.Companion.get().postConfirm(forwardLinkTrack)
               .subscribe(new AKCNetObserver<Boolean>(context) {
           @Override
           public void onSuccess(@Nullable Boolean o) {

           }

           @Override
           public void onFailed(@NotNull MXNetException e) {

           }
       });
    }
}
