// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.router;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.RouteType;

/** A route to a fragment: running it makes the fragment with the extras as its arguments. */
public class FragmentRouter<F extends Fragment> extends Router<F> {

    protected FragmentRouter(Builder<?, F> builder) {
        super(builder, RouteType.FRAGMENT_V4);
    }

    /** The new fragment, or null when the route is stopped or fails. */
    @SuppressWarnings("unchecked")
    public F execute() {
        return (F) route(null, null);
    }

    public static class Builder<T extends Builder<T, F>, F extends Fragment> extends Router.Builder<T, FragmentRouter<F>> {

        protected Builder(String path) {
            super(path);
        }

        @Override
        public FragmentRouter<F> build() {
            return new FragmentRouter<>(this);
        }

        public F execute() {
            return build().execute();
        }
    }
}
