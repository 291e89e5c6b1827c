// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.router;

import cn.altavik.android.rudolph.RouteType;

/** A route to a service: running it creates the service and sets it up with the extras. */
public class ServiceRouter<S> extends Router<S> {

    protected ServiceRouter(Builder<?, S> builder) {
        super(builder, RouteType.SERVICE);
    }

    /** A new service, or null when the route is stopped or fails. */
    @SuppressWarnings("unchecked")
    public S execute() {
        return (S) route(null, null);
    }

    public static class Builder<T extends Builder<T, S>, S> extends Router.Builder<T, ServiceRouter<S>> {

        protected Builder(String path) {
            super(path);
        }

        @Override
        public ServiceRouter<S> build() {
            return new ServiceRouter<>(this);
        }
    }
}
