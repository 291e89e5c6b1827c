/*
 * Runs a single camera capture and ends itself. onCreate asks the media album to take a photo with
 * REQUEST_TAKE_PHOTO. onActivityResult hands every result, with its request code, back to that
 * album. Each of the callback's three outcomes finishes the activity, so the page never stays open
 * by itself.
 */
package com.bridalix.arch.idcard.camera

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter

/**
 * 证件照拍摄页面: takes the ID photo with the media album's camera and hands its path back as
 * "image_path" with RESULT_OK; a cancel or failure finishes with no result.
 */
@Route("/idcard/certcameraactivity")
class CertCameraActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance skips the capture, so recreating the activity does not open a second
        // camera over the first.
        if (savedInstanceState != null) {
            return
        }
        MXMediaServiceRouter.get().mediaAlbum.takePhoto(this, REQUEST_TAKE_PHOTO, object : OnTakePhotoCallback {
            override fun onResult(file: MXImageFile?) {
                // A null file sets no result, so the caller gets the default RESULT_CANCELED, just
                // as on failure or cancel.
                if (file != null) {
                    setResult(RESULT_OK, Intent().putExtra("image_path", file.path))
                }
                finish()
            }

            override fun onFailed(throwable: Throwable) {
                MXLog.e(TAG, "takePhoto failed!", throwable)
                finish()
            }

            override fun onCancel() {
                finish()
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The album gets each result, not only this request's, and matches it against the code it
        // was given in takePhoto.
        MXMediaServiceRouter.get().mediaAlbum.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "CertCameraActivity"
        /**
         * Passed to takePhoto and seen again in onActivityResult.
         */
        private const val REQUEST_TAKE_PHOTO = 50001
    }
}
