// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph;

import android.content.Context;

/** A module's route table: Rudolph.init finds each one, calls init, then register. */
public interface IRouteTable {
    void init(Context context);

    void register();
}
