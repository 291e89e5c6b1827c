/*
 * Application subclass that keeps static handles to an instance of itself and to the application
 * context. It also stores the parallel emoji name and image arrays passed to initEmoji.
 */
package com.pelvalor.android.weight;

import android.app.Application;
import android.content.Context;

public class QiYunxinWeightApplication extends Application {
    private static QiYunxinWeightApplication mApplication;
    protected static Context appContext;
    public String[] _texts = null;
    public int[] _resourceId = null;
    public String _resourceName = "mood";

    public QiYunxinWeightApplication() {

    }

    /**
     * Lazily builds an instance with the plain constructor on the first call; nothing else in this
     * class assigns mApplication.
     */
    public static QiYunxinWeightApplication getInstance() {
        if (mApplication == null) {
            mApplication = new QiYunxinWeightApplication();
        }
        return mApplication;

    }

    /**
     * Returns null until initEmoji has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Takes the emoji names and their images, index for index, and the context Emoji looks the
     * images up in.
     */
    public void initEmoji(Context context, String[] texts, int[] resourceIds) {
        // The application context is kept rather than the given one, so the static field does not
        // hold an activity.
        appContext = context.getApplicationContext();
        _texts = texts;
        _resourceId = resourceIds;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


}
