package app.component.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds the player's display aspect ratio mode, as the player view takes it
 * (1 fits the video into the view).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoPlayRatio {
}
