// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph;

import android.os.Bundle;

/** A service route's target; init gets the route's extras once the service is created. */
public interface IRouteService {
    void init(Bundle bundle);
}
