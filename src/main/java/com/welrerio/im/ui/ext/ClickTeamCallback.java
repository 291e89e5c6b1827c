/*
 * Single-method hook that receives a Context, a team flag and an id string.
 */
package com.welrerio.im.ui.ext;

import android.content.Context;

public interface ClickTeamCallback {
    void onclickTeam(Context context, boolean isTeam, String id);
}
