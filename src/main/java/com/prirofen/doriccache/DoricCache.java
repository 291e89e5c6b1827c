package com.prirofen.doriccache;

import android.content.Context;

import com.bridalix.arch.basic.MXApp;

/**
 * The Doric script cache's access to the app: the application context its files and assets are
 * read through.
 */
public class DoricCache {

    public static Context getContext() {
        return MXApp.getContext();
    }
}
