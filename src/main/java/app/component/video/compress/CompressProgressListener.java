package app.component.video.compress;

/**
 * Told how far a compression has come, in percent.
 */
public interface CompressProgressListener {
    void onProgress(float percent);
}
