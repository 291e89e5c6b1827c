/*
 * Link span drawn in a fixed blue without underline; a click opens the media preview screen on a
 * one-item list built from the span's URL as an image.
 */
package com.welrerio.im.ui.chat.emoji;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewSpan extends URLSpan {

    public ImagePreviewSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#1683FB"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The list holds only this image, so the preview shows just this one file.
        List<MediaFile> medias = new ArrayList<>();
        medias.add(MediaFile.fromImage(getURL()));
        MediaPreviewActivityRouter.builder().files(medias).build().start(widget.getContext());
    }
}
