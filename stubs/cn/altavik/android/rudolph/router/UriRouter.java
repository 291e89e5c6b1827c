// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.router;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** A route to a url or path, whatever it leads to: Rudolph.builder(url) makes one. */
public class UriRouter extends Router<Object> {

    protected UriRouter(Builder<?> builder) {
        super(builder, null);
    }

    /** Runs the route without a caller; returns its fragment, service or method result. */
    public Object execute() {
        return route(null, null);
    }

    public Object execute(Context context) {
        return route(context, null);
    }

    public Object execute(Fragment fragment) {
        return route(fragment, null);
    }

    public Object execute(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        return route(activity, null);
    }

    public Object execute(Fragment fragment, int requestCode) {
        this.requestCode = requestCode;
        return route(fragment, null);
    }

    public void open(Context context) {
        execute(context);
    }

    public void open(Fragment fragment) {
        execute(fragment);
    }

    public void open(Activity activity, int requestCode) {
        execute(activity, requestCode);
    }

    public static class Builder<T extends Builder<T>> extends Router.Builder<T, UriRouter> {

        public Builder(String url) {
            super(url);
        }

        @Override
        public UriRouter build() {
            return new UriRouter(this);
        }

        public Object execute() {
            return build().execute();
        }

        public Object execute(Context context) {
            return build().execute(context);
        }
    }
}
