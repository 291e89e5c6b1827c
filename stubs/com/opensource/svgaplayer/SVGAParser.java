// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer no registry serves:
// reads an animation file from the assets off the main thread and answers on the main thread,
// onError if it can't be read. Its frames are not decoded (nothing renders them).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        new Thread(() -> {
            try (InputStream in = mContext.getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                final SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
                mMainHandler.post(() -> callback.onComplete(entity));
            } catch (IOException e) {
                mMainHandler.post(callback::onError);
            }
        }, "SVGAParser").start();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
