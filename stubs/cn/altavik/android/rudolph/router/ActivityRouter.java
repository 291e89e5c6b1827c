// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.router;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.RouteType;

/** A route to an activity (or whatever its path leads to, when no activity has that path). */
public class ActivityRouter extends Router<Object> {

    protected ActivityRouter(Builder<?> builder) {
        super(builder, RouteType.ACTIVITY);
    }

    /** The request code the route was started for a result with, or null. */
    public Integer getRequestCode() {
        return requestCode;
    }

    public void start(Context context) {
        route(context, null);
    }

    public void start(Fragment fragment) {
        route(fragment, null);
    }

    public void startForResult(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        route(activity, null);
    }

    public void startForResult(Fragment fragment, int requestCode) {
        this.requestCode = requestCode;
        route(fragment, null);
    }

    /** Starts the activity; its result goes to the callback. */
    public void startForResult(Activity activity, ActivityResultCallback callback) {
        route(activity, callback);
    }

    public static class Builder<T extends Builder<T>> extends Router.Builder<T, ActivityRouter> {

        protected Builder(String path) {
            super(path);
        }

        @Override
        public ActivityRouter build() {
            return new ActivityRouter(this);
        }

        public void buildStart(Context context) {
            build().start(context);
        }

        public void buildStart(Fragment fragment) {
            build().start(fragment);
        }

        public void buildStartForResult(Activity activity, int requestCode) {
            build().startForResult(activity, requestCode);
        }

        public void buildStartForResult(Fragment fragment, int requestCode) {
            build().startForResult(fragment, requestCode);
        }

        public void startForResult(Activity activity, ActivityResultCallback callback) {
            build().startForResult(activity, callback);
        }
    }
}
