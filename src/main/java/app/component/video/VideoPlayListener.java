package app.component.video;

/**
 * Video play listener
 */
public interface VideoPlayListener {

    /**
     * Audio start playing
     */
    default void onAudioStartPlaying() {
    }

    /**
     * Video start buffering
     */
    void onVideoBufferingStart();

    /**
     * Video playing buffer percent
     *
     * @param percent buffer percent
     */
    void onVideoBuffering(int percent);

    /**
     * Video end buffering
     */
    void onVideoBufferingEnd();

    /**
     * Video start playing
     */
    void onVideoStartPlaying();

    /**
     * Video playing complete
     */
    void onVideoPlayComplete();

    /**
     * Video playing error
     *
     * @param errorType error type
     */
    void onVideoPlayError(@VideoPlayErrorType int errorType);
}
