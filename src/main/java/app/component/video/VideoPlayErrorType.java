package app.component.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Why a video stopped playing: it could not load (1), a seek failed (2), the player could not
 * open it (3), or something else (4).
 */
@IntDef({VideoPlayErrorType.LOADING, VideoPlayErrorType.SEEK, VideoPlayErrorType.OPEN, VideoPlayErrorType.OTHER})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoPlayErrorType {
    int LOADING = 1;
    int SEEK = 2;
    int OPEN = 3;
    int OTHER = 4;
}
