// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph;

import android.os.Bundle;

/** Copies a route's extras onto its target; the binder of class X is named XBinder. */
public interface IRouteBinder {
    void bind(Object target, Bundle bundle);
}
