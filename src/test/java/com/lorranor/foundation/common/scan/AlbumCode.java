/*
 * A helper shared by the scan tests that feeds a scanner screen a picture of a QR code through its
 * album button. pick clicks the toolbar's right button and takes the album request that this
 * starts. It then writes the text as a QR PNG into the cache and answers the request with a single
 * AlbumMediaEntity pointing at that file. Finally it polls until the scanner finishes. The scanner
 * must already be set up, and its button must start an activity for a result.
 */
package com.lorranor.foundation.common.scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.component.album.AlbumMediaEntity;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.lorranor.foundation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The album as a scanner's album button uses it: hands back a picture of a QR code, then lets the scanner read it. */
final class AlbumCode {
    /**
     * Private so the class is used only through its static method.
     */
    private AlbumCode() {
    }

    static void pick(Activity scanner, String text) throws Exception {
        scanner.findViewById(R.id.tvBaseToolBarRight).performClick();
        // Consumes the album request; if the click started nothing, the result is null and this
        // line throws.
        Intent albumRequest = shadowOf(scanner).getNextStartedActivityForResult().intent;
        File picture = new File(scanner.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCodeEncoder.syncEncodeQRCode(text, 300, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumMediaEntity picked = new AlbumMediaEntity();
        picked.path = picture.getPath();
        // Answers the album's own intent with RESULT_OK and a "selectedMediaList" that holds the
        // one picked entity.
        shadowOf(scanner).receiveResult(albumRequest, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("selectedMediaList", new ArrayList<>(Collections.singletonList(picked))));
        // Waits up to 200 passes of 10 ms, about 2 seconds, then returns even if the scanner
        // hasn't finished, so callers check isFinishing themselves.
        for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
