/*
 * Declares the presenter calls for loading a page of live activities, loading sort tabs and
 * switching the home version.
 */
package com.prirofen.akapp.activity.presenter;

import android.content.Context;

/** @noinspection ALL*/
public interface ActivitysPresener {
     void loadLiveLikes(Context context, String liveId, String liveNum, int type,boolean isRefresh);
     void loadSortTabs(Context context, String type);
     void changeAppHomeVersion(Context context, String appId);
}
