/*
 * Builder that gathers album picker options into a Bundle and launches AlbumActivity for a result.
 * Each option is stored in the Bundle under its own string key, and the Bundle travels as the
 * "extra" intent extra. execute builds the opener and starts the activity with a bottom slide-in
 * transition.
 */
package app.component.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AlbumOpener {

    private Activity activity;
    private Bundle bundle;
    private int requestCode;

    private void open() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("extra", bundle);
        activity.startActivityForResult(intent, requestCode);
        // Must come after startActivityForResult so the transition applies to the activity just
        // started.
        activity.overridePendingTransition(R.anim.album_anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty);
    }

    private AlbumOpener(Builder builder) {
        this.activity = builder.activity;
        this.bundle = builder.bundle;
        this.requestCode = builder.requestCode;
    }

    public static class Builder {
        private Activity activity;
        private Bundle bundle;
        /**
         * Used as the result request code unless customRequestCode replaces it.
         */
        private int requestCode = 927;

        /**
         * Package-private, so code outside this package cannot construct a Builder directly.
         */
        Builder(Activity activity) {
            this.activity = activity;
            this.bundle = new Bundle();
        }

        /**
         * Request code passed to {@link android.app.Activity#startActivityForResult}.
         */
        public Builder customRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder canSelectGif(boolean ok) {
            bundle.putBoolean("canSelectGif", ok);
            return this;
        }

        public Builder canSelectVideo(boolean ok) {
            bundle.putBoolean("canSelectVideo", ok);
            return this;
        }

        public Builder selectPicMaxNum(int maxNum) {
            bundle.putInt("selectPicMaxNum", maxNum);
            return this;
        }

        // only select video
        public Builder onlySelectVideo(boolean ok) {
            bundle.putBoolean("onlySelectVideo", ok);
            return this;
        }

        /**
         * Each call starts a new AlbumActivity with the options set so far.
         */
        public void execute() {
            new AlbumOpener(this).open();
        }
    }
}
