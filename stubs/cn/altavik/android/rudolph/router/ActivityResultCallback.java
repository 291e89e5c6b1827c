// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.router;

import android.content.Intent;

/** Gets the result of an activity started with startForResult(activity, callback). */
public interface ActivityResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
