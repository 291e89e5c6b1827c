/*
 * Fluent builder for starting an activity. with() creates it, and the chained calls collect
 * extras, flags, a transition and the finish choice. nav() then copies the extras into the intent,
 * adds NEW_TASK for a non-Activity context, and starts the activity. Only when the context is an
 * Activity does it then apply the transition and finish the caller.
 */
package com.bridalix.android.library.kit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Builds and starts an activity intent: extras, flags, transition and whether the caller finishes.
 */
public class ActivityNavigation {
    private final Context context;
    private final Intent intent;
    private final Bundle extras = new Bundle();
    /**
     * -1 marks "no transition requested" for both animation fields.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    private boolean finishAfter;

    private ActivityNavigation(Context context, Class<?> target) {
        this.context = context;
        this.intent = new Intent(context, target);
    }

    public static ActivityNavigation with(Context context, Class<?> target) {
        return new ActivityNavigation(context, target);
    }

    public ActivityNavigation bundle(Bundle bundle) {
        if (bundle != null) {
            // putAll overwrites keys already collected, so a later bundle wins on duplicates.
            extras.putAll(bundle);
        }
        return this;
    }

    /** Puts one extra: a string, number, boolean, Parcelable or Serializable value. */
    public ActivityNavigation bundleExtra(String key, Object value) {
        // Order matters: String, Boolean, Integer and Long are all Serializable, so they are
        // tested first to be stored with their typed puts. A null or other value, such as a Double
        // that is not caught earlier, falls through to putSerializable only if it is Serializable;
        // null stores nothing.
        if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public ActivityNavigation flags(int flags) {
        // addFlags ORs into the flags already set, so repeated calls accumulate.
        intent.addFlags(flags);
        return this;
    }

    public ActivityNavigation anim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public ActivityNavigation finishAfter(boolean finishAfter) {
        this.finishAfter = finishAfter;
        return this;
    }

    public void nav() {
        // A null context makes nav a no-op, with no exception.
        if (context == null) {
            return;
        }
        // Extras are copied only now, so bundle calls made after flags or anim are still included.
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android rejects the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // If only one animation was given, the other -1 is clamped to 0, meaning none; for
            // example, anim(enter, -1) becomes overridePendingTransition(enter, 0).
            if (enterAnim != -1 || exitAnim != -1) {
                activity.overridePendingTransition(Math.max(enterAnim, 0), Math.max(exitAnim, 0));
            }
            if (finishAfter) {
                // The caller finishes only after the new activity has been started.
                activity.finish();
            }
        }
    }
}
