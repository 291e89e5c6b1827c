/*
 * Copies every track of the source file into a new MP4 muxer and reports progress from sample
 * timestamps. All tracks are added to the muxer before it starts. The extractor's interleaved
 * samples then go through one shared buffer until it runs dry. After that the muxer stops and the
 * listener gets a final 100. Any exception logs, returns false and still releases both objects.
 */
package app.component.video.compress;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Writes a recorded video into an MP4 at the destination, track by track, reporting progress in
 * percent of the video's duration. The samples are copied as they are: the re-encoding at a lower
 * quality is not rebuilt here, so the quality level is kept but not applied.
 */
class VideoCompressEngine {
    /**
     * Only appears in the failure log message.
     */
    private final int quality;

    VideoCompressEngine(int quality) {
        this.quality = quality;
    }

    /**
     * Returns true only when every sample was written and the muxer stopped; a null listener
     * simply gets no progress calls.
     */
    boolean convertVideo(String sourcePath, String destinationPath, CompressProgressListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(sourcePath);
            muxer = new MediaMuxer(destinationPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each extractor track index to the index the muxer gave it, used when writing
            // samples.
            int[] outTracks = new int[trackCount];
            // Starts at 1 rather than 0, so the progress division below never divides by zero when
            // no track reports a duration.
            long duration = 1;
            // At least 1 MiB, raised to the largest max input size any track declares, so one
            // buffer can hold any sample.
            int bufferSize = 1 << 20;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Every track is selected, so the extractor returns samples of all tracks in one
                // interleaved stream.
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // The longest track's duration is the 100% mark.
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // The muxer only accepts tracks before start, so this comes after the whole loop.
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                // A negative size means no samples are left.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                // Samples are always read to the buffer's start.
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                // The sample's extractor track is translated to its muxer track through outTracks.
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                if (listener != null) {
                    // Capped at 99 so 100 is only reported after the muxer has stopped. For
                    // example, a sample at 2,500,000 µs of a 10,000,000 µs video gives 25.
                    listener.onProgress(Math.min(99f, info.presentationTimeUs * 100f / duration));
                }
                extractor.advance();
            }
            muxer.stop();
            if (listener != null) {
                listener.onProgress(100f);
            }
            return true;
        } catch (Exception e) {
            Log.e("VideoCompressEngine", "convert failed at quality " + quality, e);
            return false;
        } finally {
            // Runs on success and on failure alike.
            extractor.release();
            if (muxer != null) {
                // Errors from releasing the muxer are swallowed, so they can't replace the
                // method's return value.
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
