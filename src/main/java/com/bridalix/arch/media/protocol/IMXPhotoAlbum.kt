/*
 * Declares ways to start choosing media, taking a photo or recording a video from an activity or
 * fragment, each tagged with a request code and reporting to a callback. The host forwards results
 * through onActivityResult, which receives the request code; the two narrower result methods take
 * only the result code and data. rxChoose is the one entry point that uses neither a request code
 * nor a callback.
 */
package com.bridalix.arch.media.protocol

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.media.protocol.listener.ChooseResultHolder
import com.bridalix.arch.media.protocol.listener.OnChooseCallback
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.listener.OnTakeVideoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.options.MXTakeVideoOptions
import io.reactivex.Flowable

interface IMXPhotoAlbum {

    fun choose(activity: FragmentActivity, options: MXChooseOptions, requestCode: Int, callback: OnChooseCallback?)

    /**
     * Delivers the chosen files as ChooseResultHolder items on a Flowable instead of through a
     * callback.
     */
    fun rxChoose(activity: FragmentActivity, options: MXChooseOptions): Flowable<ChooseResultHolder>

    fun choose(fragment: Fragment, options: MXChooseOptions, requestCode: Int, callback: OnChooseCallback?)

    fun takePhoto(activity: FragmentActivity, requestCode: Int, callback: OnTakePhotoCallback?)

    fun takePhoto(fragment: Fragment, requestCode: Int, callback: OnTakePhotoCallback?)

    /**
     * Unlike the other launch methods, takeVideo needs a non-null callback and has only an
     * activity overload.
     */
    fun takeVideo(activity: FragmentActivity, options: MXTakeVideoOptions, requestCode: Int, callback: OnTakeVideoCallback)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onActivityTakePhotoResult(resultCode: Int, data: Intent?)

    fun onActivityChooseResult(resultCode: Int, data: Intent?)
}
