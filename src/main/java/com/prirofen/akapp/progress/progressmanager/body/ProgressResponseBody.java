/*
 * Wraps a response body so reads through source() count bytes and post progress or errors, through
 * the handler, to each listener. The wrapping source is built once and cached, so all reads share
 * one byte total and one throttle clock. One ProgressInfo object, whose id is the wall-clock time
 * at construction, is updated in place and posted, so a listener that reads it later may see a
 * newer state.
 */
package com.prirofen.akapp.progress.progressmanager.body;

import android.os.Handler;
import android.os.SystemClock;

import com.prirofen.akapp.progress.progressmanager.ProgressListener;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells its listeners, on the handler's thread, how much of it has been read:
 * at most once per refreshTime milliseconds, and always at the end.
 */
public class ProgressResponseBody extends ResponseBody {

    private final Handler handler;
    private final ResponseBody delegate;
    private final List<ProgressListener> listeners;
    private final int refreshTime;
    private final ProgressInfo progressInfo = new ProgressInfo(System.currentTimeMillis());
    private BufferedSource source;

    public ProgressResponseBody(Handler handler, ResponseBody delegate, List<ProgressListener> listeners, int refreshTime) {
        this.handler = handler;
        this.delegate = delegate;
        this.listeners = listeners;
        this.refreshTime = refreshTime;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long totalBytesRead;
                private long lastRefresh;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead;
                    try {
                        bytesRead = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (ProgressListener listener : listeners) {
                            // Every listener gets the error with the info id, then it is rethrown
                            // so the reader still sees the failure.
                            handler.post(() -> listener.onError(progressInfo.getId(), e));
                        }
                        throw e;
                    }
                    // A read of -1 marks the end; it is not added to the total, and it always
                    // posts, whatever the interval.
                    boolean finish = bytesRead == -1;
                    if (!finish) {
                        totalBytesRead += bytesRead;
                    }
                    long now = SystemClock.elapsedRealtime();
                    // lastRefresh starts at 0, so the first read posts at once; with refreshTime
                    // 500 and reads at 1000, 1200 and 1600, posts happen at 1000 and 1600.
                    if (finish || now - lastRefresh >= refreshTime) {
                        lastRefresh = now;
                        // The delegate's length can be -1 when unknown, and then getPercent
                        // reports -1 until the finishing read.
                        progressInfo.update(totalBytesRead, contentLength(), finish);
                        for (ProgressListener listener : listeners) {
                            handler.post(() -> listener.onProgress(progressInfo));
                        }
                    }
                    return bytesRead;
                }
            });
        }
        return source;
    }
}
