// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph;

/** What a route's target is, and so how a route to it runs. */
public enum RouteType {
    ACTIVITY,
    FRAGMENT_V4,
    METHOD,
    SERVICE
}
